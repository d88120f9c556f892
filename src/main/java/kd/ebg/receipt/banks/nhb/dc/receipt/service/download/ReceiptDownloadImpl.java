/*
 * Downloads the receipt files for a task whose status is downloading. It loads the task's
 * download-list records and asks the bank print API for each record not yet uploaded. The returned
 * base64 content is written into a backup folder keyed by account number and transaction date.
 * Records that succeed, or were uploaded before, are returned in a success response, while records
 * whose download fails are deleted after the loop. The fileLink and fileName it reads are the
 * values the list-fetch handler stored, so that handler must run first.
 */
package kd.ebg.receipt.banks.nhb.dc.receipt.service.download;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.api.ReceiptPrintApi;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import static kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants.BANK_VERSION;

/**
 * 回单文件下载
 *
 */
public class ReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptDownloadImpl.class);


    /**
     * Set by init on each doBiz call, so it stays null until doBiz has run.
     */
    public DownloadListDetailService downloadListDetailService;

    /**
     * 初始化工作，获取所需的服务
     */
    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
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
        return "RECEIPT_DOWNLOAD";
    }

    /**
     * 该子类处理的业务描述
     */
    public String getBizDesc() {
        return "";
    }


    /**
     * Selects this handler only for a non-null request whose task status equals the downloading
     * status; a null request or null status returns false instead of throwing.
     */
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }

    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {




        // Services are looked up here rather than at construction, so doBiz must not touch
        // downloadListDetailService before this call.
        this.init(request);
        long taskId = request.getTaskId();

        // Every record stored under this task id, including ones already uploaded.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);

        List<DownloadListDetail> result = new ArrayList<>(1);

        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);

        // All files of the task go into this one directory, derived from bank version, account
        // number and formatted date, so two records with the same file name would write to the
        // same path.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(BANK_VERSION, accNo, transDateStr);

        // One request object is reused for every record; only its request string changes per
        // iteration.
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder().accNo(accNo).transDate(transDate).build();

        ReceiptPrintApi receiptPrintApi = new ReceiptPrintApi();

        // Ids of records whose download failed; they are removed in a single call after the loop.
        List<Long> deleteIds = new ArrayList<>(1);
        //循环下载明细数据
        for (DownloadListDetail downloadListDetail : downloadListDetails) {
            // Already-uploaded records are passed straight into the result without contacting the
            // bank again.
            if (downloadListDetail.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()) {
                //说明已经上传过了，不用重复下载
                result.add(downloadListDetail);
                continue;
            }

            String fileLink = downloadListDetail.getFileLink();
            String fileName = downloadListDetail.getFileName();

            try {
                bankReceiptRequest.setRequestStr(fileLink);
                // The record's fileLink, which the fetch handler set to the receipt number, is the
                // request string; a success code means getData holds the file as a base64 string.
                BankReceiptResponseEB receiptResponseEB = receiptPrintApi.doBiz(bankReceiptRequest);
                if (receiptResponseEB.getCode() == (BankReceiptResponseEB.ResultEnum.SUCCESS.getCode())) {
                    String base64Str = (String) receiptResponseEB.getData();
                    // The target path is the backup directory plus the record's file name; a false
                    // return from the conversion becomes an exception so it takes the same failure
                    // path as a bank error.
                    if (FileCommonUtils.base64ToFile(base64Str, bakFilePath + File.separator + fileName)) {
                        result.add(downloadListDetail);
                    }
                    else {
                        throw new ReceiptException(ResManager.loadKDString("base64转换成文件失败。","ReceiptDownloadImpl_0","ebg-receipt-banks-nhb-dc"));
                    }
                }
                else {
                    throw new ReceiptException(receiptResponseEB.getMessage());
                }
            } catch (Throwable e) {
                deleteIds.add(downloadListDetail.getId());
                logger.error("单条回单下载失败-流水号：{}-失败原因：{}", fileLink, e.getMessage(), e);
            }
        }
        downloadListDetailService.deleteById(deleteIds);
        // The response is success even when some records failed; failures show only as records
        // missing from the list and deleted from storage.
        return BankReceiptHandleResponseEB.success(result);
    }


}
