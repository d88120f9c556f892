// Stand-in for the host platform: one login field of a bank version.
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankLoginConfig {
    private final String key;
    private final MultiLangEnumBridge name;
    private final MultiLangEnumBridge desc;
    private final String defaultValue;
    private boolean nullable;
    private boolean password;

    public BankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc, String defaultValue,
            boolean nullable, boolean password) {
        this.key = key;
        this.name = name;
        this.desc = desc;
        this.defaultValue = defaultValue;
        this.nullable = nullable;
        this.password = password;
    }

    public BankLoginConfig set2password() {
        password = true;
        return this;
    }

    public BankLoginConfig set2Nullable() {
        nullable = true;
        return this;
    }

    public String getKey() {
        return key;
    }

    public boolean isNullable() {
        return nullable;
    }

    public boolean isPassword() {
        return password;
    }
}
