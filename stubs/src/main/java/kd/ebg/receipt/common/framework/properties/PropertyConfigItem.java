// Stand-in for the host platform: one extra property of a bank version.
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
