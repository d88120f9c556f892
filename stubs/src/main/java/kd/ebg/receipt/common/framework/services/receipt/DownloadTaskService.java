// Stand-in for the host platform: the host's service for receipt tasks.
package kd.ebg.receipt.common.framework.services.receipt;

public class DownloadTaskService {
}
