/*
 * Declares this bank version to the receipt platform: its name, version IDs, connection settings,
 * login fields and the service classes that do the work. The framework calls baseConfigInit and
 * metaDataInit to fill the template, then reads the remaining getters. The string constants below
 * are the keys under which the customer number, password and the two salary parameters are
 * registered as login fields. Batch and detail sequence ID creators are left empty, and the
 * property configuration is a fresh BankBusinessConfig on each call.
 */
package kd.ebg.receipt.banks.nhb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.download.ReceiptDownloadImpl;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

import static kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants.BANK_VERSION;
import static kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants.SHORT_BANK_VERSION;

/**
 * 南海农商银行直联版回单的元数据配置<br>
 *
 */
public class NhbMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * Keys of the four login fields built in getBankLoginExtraConfig; each is passed as the field
     * key to BankLoginConfigUtil.
     */
    public static final String CifNo = "CifNo";
    public static final String Cifpd = "userPassword";
    public static final String salaryBusiNo = "salaryBusiNo";
    public static final String salaryProjectName = "salaryProjectName";

    /**
     * 初始化系统级的配置项；<br/>
     * setExchangeProtocol 交互方式配置 <br/>
     * setTimeOut 交互超时设置 <br/>
     * setCharSet 字符集设置 <br/>
     */
    @Override
    public void baseConfigInit() {
        // 设置通信模式，HTTP/PROXY
        setExchangeProtocol("HTTP");
        // 超时时间
        setTimeOut(3);
        // 字符集
        setCharSet("UTF-8");
    }

    /**
     * Loads the localized bank name. It is used both as the bank name and as the single entry in
     * the keyword list.
     */
    private static String loadBankName() {
        return ResManager.loadKDString("南海农商银行", "NhbMetaDataImpl_0", "ebg-receipt-banks-nhb-dc", new Object[0]);
    }

    /**
     * 初始化基本的信息
     */
    @Override
    public void metaDataInit() {

        // The calls must stay in this order: the description below is read back through
        // getBankName, so it is only correct after setBankName has run.
        setBankName(loadBankName());// 银行交易名称
        setBankVersionID(BANK_VERSION);// 银行版本ID
        setBankShortName(SHORT_BANK_VERSION);
        // 银行版本名称
        setBankVersionName(
                ResManager.loadKDString("南海农商银行直联版", "NhbMetaDataImpl_1", "ebg-receipt-banks-nhb-dc", new Object[0]));
        setDescription(getBankName());// 银行版本描述
        setKeyNames(Lists.newArrayList(loadBankName()));// 银行关键字名称
    }

    /**
     * 银行的登录配置：客户号、通讯密码及代发工资相关参数，
     * 通过平台提供的 BankLoginConfigUtil 工具类获取对象
     */
    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Customer number field, with an empty default and a localized label and hint; the two
        // boolean flags are passed as given.
        BankLoginConfig b1 = BankLoginConfigUtil.getMlBankLoginConfig(CifNo,
                new MultiLangEnumBridge("客户号", "NhbMetaDataImpl_2", "ebg-receipt-banks-nhb-dc"),
                new MultiLangEnumBridge("银行提供", "NhbMetaDataImpl_3", "ebg-receipt-banks-nhb-dc"), "", false, false);
        // Communication password field; set2password is applied to the built config before it is
        // stored in b2.
        BankLoginConfig b2 = BankLoginConfigUtil
                .getMlBankLoginConfig(Cifpd,
                        new MultiLangEnumBridge("通讯密码", "NhbMetaDataImpl_4", "ebg-receipt-banks-nhb-dc"),
                        new MultiLangEnumBridge("银行提供", "NhbMetaDataImpl_3", "ebg-receipt-banks-nhb-dc"), "", false, false)
                .set2password();
        // The two salary-payment fields use the overload without the boolean flags and are marked
        // with set2Nullable.
        BankLoginConfig b3 = BankLoginConfigUtil
                .getMlBankLoginConfig(salaryBusiNo,
                        new MultiLangEnumBridge("代发工资的'业务种类登记编号'", "NhbMetaDataImpl_5",
                                "ebg-receipt-banks-nhb-dc"),
                        new MultiLangEnumBridge("银行提供", "NhbMetaDataImpl_3", "ebg-receipt-banks-nhb-dc"), "")
                .set2Nullable();

        BankLoginConfig b4 = BankLoginConfigUtil
                .getMlBankLoginConfig(salaryProjectName,
                        new MultiLangEnumBridge("代发工资的'项目名称'", "NhbMetaDataImpl_6", "ebg-receipt-banks-nhb-dc"),
                        new MultiLangEnumBridge("银行提供", "NhbMetaDataImpl_3", "ebg-receipt-banks-nhb-dc"), "")
                .set2Nullable();
        // The fields are returned in this order: customer number, password, salary registration
        // number, salary project name.
        return Lists.newArrayList(b1, b2, b3, b4);
    }

    /**
     * 具体的业务实现类
     */
    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Services registered for this version: receipt list fetching, receipt downloading, and
        // the shared file-based receipt query.
        return Lists.newArrayList(

            ReceiptFetchListImpl.class,

            ReceiptDownloadImpl.class,

            FileReceiptImpl.class

        );
    }

    /**
     * 设置批次的序号生成的实现类
     */
    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch sequence ID creator is supplied; an empty list is returned.
        return Lists.newArrayList();
    }

    /**
     * 设置明细的序号生成的实现类
     */
    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

	/**
	 * Returns false for this bank, so the achieve-way option is switched off.
	 */
	@Override
	public boolean showAchieveWay() {
		return false;
	}
}
