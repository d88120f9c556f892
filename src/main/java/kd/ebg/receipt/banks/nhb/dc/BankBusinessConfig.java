/*
 * Supplies the property configuration for the NHB_DC bank version. It reports that version ID and
 * contributes no extension properties, so no extra settings are defined for this bank.
 */
package kd.ebg.receipt.banks.nhb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

import static kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants.BANK_VERSION;

/**
 * 配置属性类目，-- 必须继承BankPropertyConfig类
 * 对象的格式：<br/>
 * PropertyConfigItem propertyConfig = new PropertyConfigItem("TEST","键","值"); <br/>
 * propertyConfig.setChineseName("测试属性"); <br/>
 * propertyConfig.setShowInCCPage(true);<br/>
 */
public class BankBusinessConfig extends BankPropertyConfig {

    @Override
    public String getBankVersionID() {
        return BANK_VERSION;
    }

    /**
     * @return 获取所有的扩展属性
     */
    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // A new empty list is built on each call. Add PropertyConfigItem entries here to expose
        // bank-specific settings; returning it as is means the bank has none.
        List<PropertyConfigItem> propertyConfigItems = Lists.newArrayList();

        return propertyConfigItems;
    }
}
