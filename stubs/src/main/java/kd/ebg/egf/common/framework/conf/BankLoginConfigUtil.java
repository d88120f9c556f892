// Stand-in for the host platform: builds the login fields of a bank version.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            String defaultValue) {
        return getMlBankLoginConfig(key, name, desc, defaultValue, false, false);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            String defaultValue, boolean nullable, boolean password) {
        return new BankLoginConfig(key, name, desc, defaultValue, nullable, password);
    }
}
