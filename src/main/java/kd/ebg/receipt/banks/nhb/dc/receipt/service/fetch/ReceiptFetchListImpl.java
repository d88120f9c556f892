/*
 * Builds the download list for a task in processing status. It queries the bank's transaction
 * details for the account on the single transaction date and turns each one into a
 * DownloadListDetail that names a receipt file to fetch later. Each record's file link is the
 * receipt number, and its file name encodes account, date, receipt number, amount and opposite
 * account. The download handler later uses the link as the bank request string and the name as the
 * saved file name. The records are returned in the success response; this code does not store them
 * itself.
 */
package kd.ebg.receipt.banks.nhb.dc.receipt.service.fetch;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.api.DetailImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import static kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants.FILE_FORMAT;
import static kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants.FILE_SPLIT;

/**
 * 获取回单文件信息列表
 *
 */
public class ReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptFetchListImpl.class);


    /**
     * Set by init at the start of each doBiz call.
     */
    public DownloadListDetailService downloadListDetailService;

    public DownloadTaskService downloadTaskService;

    /**
     * 初始化工作，获取所需的服务
     */
    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        downloadTaskService = SpringContextUtil.getBean(DownloadTaskService.class);
    }

    /**
     * 该类的开发者
     */
    public String getDeveloper() {
        return null;
    }

    /**
     * 该子类处理的业务编码
     */
    public String getBizCode() {
        return "RECEIPT_FETCHLIST";
    }

    /**
     * 该子类处理的业务描述
     */
    public String getBizDesc() {
        return "";
    }


    /**
     * Matches only a non-null request whose task status equals processing, so this handler and the
     * download handler act on different task stages.
     */
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {



        this.init(request);
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);

        List<DownloadListDetail> result = new ArrayList<>(1);

        DetailImpl detailImpl = new DetailImpl();

        // Start and end date are both transDate, so only that one day is queried.
        List<DetailInfo> queryTransDetail = detailImpl.queryTransDetail(accNo, transDate, transDate);

        BankReceiptRequest.builder().transDate(request.getTransDate()).accNo(request.getAccNo()).build();

        // An empty result is treated as an error rather than an empty list, so a day with no
        // transactions ends doBiz with a ReceiptException instead of a success response.
        if(queryTransDetail.isEmpty()){
            throw new ReceiptException(ResManager.loadKDString("没有回单记录","ReceiptFetchListImpl_0","ebg-receipt-banks-nhb-dc"));
        }

        for (DetailInfo detailInfo : queryTransDetail) {
            // The receipt number later serves as the file link, which the download handler sends
            // as the request string of the print call.
            String hostFlowNo = detailInfo.getReceiptNo();
            // The amount segment of the name comes from the detail's getReversed1 field.
            String amount = detailInfo.getReversed1();
            String oppAccNo = detailInfo.getOppAccNo();
            // An empty opposite account is replaced by "e" so the name always keeps its five data
            // segments.
            if (EBGStringUtils.isEmpty(oppAccNo)) {
                oppAccNo = "e";
            }
            DownloadListDetail downloadListDetail = new DownloadListDetail();
            // Example: account A, date D, receipt R, amount M and no opposite account give A, D,
            // R, M and e, each followed by FILE_SPLIT, then FILE_FORMAT, so a separator also sits
            // just before the format.
            StringBuilder fileName = new StringBuilder();
            fileName.append(accNo).append(FILE_SPLIT);//账号
            fileName.append(transDateStr).append(FILE_SPLIT);//交易日
            fileName.append(hostFlowNo).append(FILE_SPLIT);//回单号
            fileName.append(amount).append(FILE_SPLIT);//交易金额
            fileName.append(oppAccNo).append(FILE_SPLIT);//对方账号，为空时以 e 代替
            fileName.append(FILE_FORMAT);

            String receiptName = fileName.toString();

            downloadListDetail.setFileLink(hostFlowNo);
            downloadListDetail.setFileName(receiptName);
            // The raw JSON of the detail is kept with the record alongside the link and name.
            downloadListDetail.setReceiptJson(detailInfo.getJson());
            result.add(downloadListDetail);
        }

        return BankReceiptHandleResponseEB.success(result);
    }

}
