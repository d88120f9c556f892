/*
 * Builds and reads the B2EActTrsQry account transaction query, one page per round trip. pack
 * writes the account, date range and paging offset into a Message XML with Head and Body. parse
 * first decides from the raw response whether more pages follow and advances the page counter. It
 * then checks the head return code and turns each List entry into a DetailInfo. The counter kept
 * by the base class through getCurrentPage and setCurrentPage is the state the two calls share, so
 * the next pack depends on parse having run on the previous response.
 */
package kd.ebg.receipt.banks.nhb.dc.receipt.service.api;

import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.utils.Packer;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.framework.match.MatchRule;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

import static kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants.DetailPageSize;
import static kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants.detailCode;

/**
 * 该业务交易类为前置接口,直接和银行进行交互获取通讯报文,分为两步<br>
 * 1. 打包<br>
 * 2. 解析<br>
 * 该接口的业务码为B2EActTrsQry，普通账户交易明细查询。<br>
 */
public class DetailImpl extends AbstractDetailImpl implements IDetail {

    @Override
    public String pack(BankDetailRequest rqst) {
        Element Root = JDomUtils.createRoot("Message");
        // 包头
        Element Head = Packer.createHead(detailCode);

        JDomUtils.addChild(Root, Head);
        // An unset or zero counter is set to 1 and stored back, since the bank's numbering starts
        // at 1, matching getFirstPage.
        String pageTag = getCurrentPage();
        if (StringUtils.isEmpty(pageTag) || Objects.equals("0", pageTag)) {
            pageTag = "1";
            setCurrentPage(pageTag);
        }
        // 包体
        Element Body = JDomUtils.addChild(Root, "Body");
        JDomUtils.addChild(Body, "AcNo", rqst.getAcnt().getAccNo());// 账号
        // Both dates are sent as eight digits: year, month, day.
        JDomUtils.addChild(Body, "BeginDate",
                rqst.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        JDomUtils.addChild(Body, "EndDate",
                rqst.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        JDomUtils.addChild(Body, "AcSub", ""); // 子账户，默认为空
        // BeginNo is a record offset, not a page number. It starts at 1, and parse moves it
        // forward by the page size of 100.
        JDomUtils.addChild(Body, "BeginNo", pageTag);
        JDomUtils.addChild(Body, "RecordNum", DetailPageSize);// 每页记录数
        return JDomUtils.root2StringNoIndentLineNoSeparator(Root, RequestContextUtils.getCharset());
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String rspStr) {
        setLastPage(true);
        // Paging is decided from the body before the return code is checked. A response with no
        // List, no entries or fewer than 100 entries ends paging.
        DetailPage dp = new DetailPage();
        if (dp.isLastPage(rspStr)) {
            setLastPage(true);
        }
        else {
            // Example: an offset of 1 and a full page of 100 entries make the next BeginNo 101,
            // then 201.
            int intPageTag = Integer.parseInt(getCurrentPage());
            int intPageSize = Integer.parseInt(DetailPageSize);
            setCurrentPage(String.valueOf(intPageTag + intPageSize));
            setLastPage(false);
        }
        List<DetailInfo> detailList = new ArrayList<>(16);
        EBBankDetailResponse ebBankDetailResponse = new EBBankDetailResponse();

        Element Root = JDomUtils.string2Root(rspStr, EBContext.getContext().getCharsetName());
        Element Head = Root.getChild("Head");
        String iBSReturnCode = Head.getChildTextTrim("IBSReturnCode");
        String iBSReturnMsg = Head.getChildTextTrim("IBSReturnMsg");
        // 判断请求结果
        if (!"000000".equals(iBSReturnCode)) {
            // Any return code other than 000000 aborts the query, with the code and message joined
            // into the exception text.
            throw EBExceiptionUtil.serviceException(String.format(
                ResManager.loadKDString("明细查询失败 :%s。", "DetailImpl_4", "ebg-receipt-banks-nhb-dc", new Object[0]),
                StringUtils.catWithSpace(iBSReturnCode, iBSReturnMsg)));
        }
        // 解析包体
        Element Body = Root.getChild("Body");
        Element List = Body.getChild("List");
        // No List element means no records, so an empty detail list is returned rather than an
        // error.
        if (null == List) {
            ebBankDetailResponse.setDetails(detailList);
            return ebBankDetailResponse;
        }
        List<Element> Maps = List.getChildren();
        if (null != Maps && Maps.size() >= 1) {
            BankAcnt acnt = bankDetailRequest.getAcnt();
            for (int i = 0; i < Maps.size(); i++) { // 遍历解析每一条明细
                Element Map = Maps.get(i);
                String FromAcNo = Map.getChildTextTrim("FromAcNo");
                String TransDate = Map.getChildTextTrim("TransactionDate");
                String Amount = Map.getChildTextTrim("Amount");
                String SerialNo = Map.getChildTextTrim("SerialNo");
                // An empty amount aborts the whole page, because the debit/credit split below
                // needs a value.
                if (StringUtils.isEmpty(Amount)) {
                    throw EBExceiptionUtil
                            .serviceException(String.format(ResManager
                                    .loadKDString("银行返回的交易金额为空,Amount=%s", "DetailImpl_5", "ebg-receipt-banks-nhb-dc", new Object[0]),
                                    Amount));
                }
                DetailInfo detail = new DetailInfo();
                detail.setCurrency(bankDetailRequest.getBankCurrency()); // 币种
                detail.setAccNo(acnt.getAccNo()); // 本方账号
                detail.setAccName(acnt.getAccName());
                detail.setBankName(acnt.getBankName());
                detail.setOppAccNo(FromAcNo);// 对方账号
                // 对于一般户查询接口来说，Amount贷就是正数，借就是负数。
                if (Amount.startsWith("-")) {
                    // A leading minus marks a debit: "-12.50" becomes debit 12.50, while "12.50"
                    // becomes credit 12.50. Every '-' in the string is removed, not only the
                    // first.
                    detail.setDebitAmount(new BigDecimal(Amount.replace("-", ""))); // 借
                }
                else {
                    detail.setCreditAmount(new BigDecimal(Amount)); // 贷
                }
                // The raw signed amount is kept as well, so the original sign survives the split
                // into debit or credit.
                detail.setReversed1(Amount); // 银行返回金额--有可能是借 也有可能是贷
                // The transaction date must be present, but only its presence is checked; the
                // value is not set on the detail.
                if (StringUtils.isEmpty(TransDate)) {
                    throw EBExceiptionUtil.serviceException(//
                            ResManager.loadKDString(
                                    "明细查询失败：银行未提供交易日期<TransDate>。请联系银行处理。",
                                    "DetailImpl_2", "ebg-receipt-banks-nhb-dc", new Object[0]));
                }
                // The bank serial number is stored as the receipt number of the detail.
                detail.setReceiptNo(SerialNo);
                // The whole entry element is also kept on the detail as structured JSON built by
                // MatchRule.
                String jsonStr = MatchRule.getInstance().getDetailJsonWithStructuredData(Map);
                detail.setJson(jsonStr);
                detailList.add(detail);
            }
            ebBankDetailResponse.setDetails(detailList);
            return ebBankDetailResponse;
        }
        else {
            ebBankDetailResponse.setDetails(detailList);
            return ebBankDetailResponse;
        }

    }

    /**
     * 获取开发人
     */
    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return detailCode;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("普通账户交易明细查询。当日明细和历史明细采用同一个接口。",
                "DetailImpl_3", "ebg-receipt-banks-nhb-dc", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        // Each transaction posts to a URI that Packer derives from its business code.
        factory.setUri(Packer.getUrl(getBizCode()));
    }

    @Override
    public boolean isSupportPage() {
        return true;
    }

    @Override
    public int getFirstPage() {
        return 1; // 0是跟1一样的得从1开始
    }
}
