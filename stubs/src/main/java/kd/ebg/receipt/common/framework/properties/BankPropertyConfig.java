// Stand-in for the host platform: the extra properties of a bank version.
package kd.ebg.receipt.common.framework.properties;

import java.util.List;

public abstract class BankPropertyConfig {

    public abstract String getBankVersionID();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();
}
