/*
 * Fetches one electronic receipt with the B2EActTrsPrint transaction and returns its Base64
 * content. pack sends the account, transaction date and serial number, and sets the
 * remove-response-log flag on the shared EBContext. parse clears that flag, checks the head return
 * code, and returns success with the Base64 text, or failure when none came back. Because the flag
 * is set in pack and cleared in parse, the two calls must run as a pair on the same context. On
 * success only a copy with the Base64 body cut short is logged.
 */
package kd.ebg.receipt.banks.nhb.dc.receipt.service.api;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.utils.Packer;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

import org.jdom2.Element;

import static kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants.receiptCode;

/**
 * 1，第一步先pack对银行请求的电子回单编码和请求参数的pack<br>
 * 2，第二步进行doRequest<br>
 * 3，第三步parse解析银行返回的Base64回单内容；<br>
 */

public class ReceiptPrintApi extends AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptPrintApi.class);

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return receiptCode;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        Element Root = JDomUtils.createRoot("Message");
        Element Head = Packer.createHead(receiptCode);
        // The transaction date is turned into text by LocalDateUtil, which sets the format sent to
        // the bank.
        String transDateStr = LocalDateUtil.formatDate(bankReceiptRequest.getTransDate());
        // 包头
        JDomUtils.addChild(Root, Head);
        // 包体
        Element Body = JDomUtils.addChild(Root, "Body");
        JDomUtils.addChild(Body, "AcNo", bankReceiptRequest.getAccNo()); // 账号
        JDomUtils.addChild(Body, "TransDate", transDateStr);
        //流水号
        JDomUtils.addChild(Body, "SerialNo", bankReceiptRequest.getRequestStr());
        // Sets the remove-response-log flag for this exchange; parse clears it again and logs its
        // own shortened copy.
        EBContext.getContext().setRemoveWriteResponseLog(true);
        return JDomUtils.root2StringNoIndentLineNoSeparator(Root, RequestContextUtils.getCharset());
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        // The flag is cleared first, so it is reset even when the checks below throw.
        EBContext.getContext().setRemoveWriteResponseLog(false);
        Element Root = JDomUtils.string2Root(responseStr, EBContext.getContext().getCharsetName());
        // 解析包头
        Element Head = Root.getChild("Head");
        String iBSReturnCode = Head.getChildTextTrim("IBSReturnCode");
        String iBSReturnMsg = Head.getChildTextTrim("IBSReturnMsg");
        // 判断请求结果
        if (!"000000".equals(iBSReturnCode)) {
            // On a failing return code, the full response is logged before the exception is
            // thrown.
            logger.info(responseStr);
            throw EBExceiptionUtil.serviceException(String.format(
                    ResManager.loadKDString("电子回单查询打印失败 :%s。", "ReceiptPrintApi_0", "ebg-receipt-banks-nhb-dc", new Object[0]),
                    StringUtils.catWithSpace(iBSReturnCode, iBSReturnMsg)));
        }
        // 解析包体
        Element Body = Root.getChild("Body");
        String Base64Content = Body.getChildTextTrim("Base64Content");
        // An empty Base64Content with a success code is reported as a failed response, not as an
        // exception.
        if (EBGStringUtils.isEmpty(Base64Content)) {
            logger.info(responseStr);
            return BankReceiptResponseEB.fail(StringUtils.catWithSpace(iBSReturnCode, iBSReturnMsg));
        }
        // Only the logged copy is shortened; the returned value still uses the untouched
        // Base64Content.
        responseStr = getXmlLog(responseStr, "Base64Content");
        logger.info(responseStr);
        return BankReceiptResponseEB.success(Base64Content);
    }

    /**
     * Shortens the first element named bankKey for logging. Example with key B: for "<B>abcd</B>",
     * start points at "<B>" and end at "</B>", so target is "<B>abcd" and the result is
     * "<B>...</B>". If either tag is absent, the text is returned unchanged. String.replace swaps
     * every occurrence of target.
     */
    public static String getXmlLog(String sendMsg, String bankKey) {
        int startNo = sendMsg.indexOf("<" + bankKey + ">");
        int endNo = sendMsg.indexOf("</" + bankKey + ">");
        if (startNo != -1 && endNo != -1) {
            String target = sendMsg.substring(startNo, endNo);
            if (!EBGStringUtils.isEmpty(target)) {
                String masked = "<" + bankKey + ">" + "...";
                sendMsg = sendMsg.replace(target, masked);
            }
        }
        return sendMsg;
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        // Uses the same URI scheme, keyed by business code, as the detail query.
        factory.setUri(Packer.getUrl(getBizCode()));
    }
}
