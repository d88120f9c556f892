// Stand-in for the host platform: creates the sequence IDs of a detail.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
