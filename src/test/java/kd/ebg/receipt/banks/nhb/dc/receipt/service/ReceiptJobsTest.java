/*
 * Runs the detail query, the single-receipt print, the fetch-list step and the download step end
 * to end. They run against a local HTTP bank front that is started once for the class on a free
 * port and reads its transactions from a CSV file. The EBContext singleton carries the bank
 * address, charset and login values for every call. All tests therefore share it, and a test that
 * changes the password must put it back. Rows on other accounts and days feed the error and
 * download cases.
 */
package kd.ebg.receipt.banks.nhb.dc.receipt.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.stream.IntStream;

import com.sun.net.httpserver.HttpServer;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.nhb.dc.NhbMetaDataImpl;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.api.DetailImpl;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.api.ReceiptPrintApi;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.download.ReceiptDownloadImpl;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.BankFrontServer;

/** Jobs 2 to 5 against the bank front stand-in: account A has 105 transactions on DAY, S001 without counterparty. */
class ReceiptJobsTest {
    static final String A = "6228000000000001";
    static final LocalDate DAY = LocalDate.of(2026, 12, 1);
    /**
     * Kept static so that stopBank can shut down the server that startBank created.
     */
    static HttpServer bank;

    @BeforeAll
    static void startBank(@TempDir Path dir) throws IOException {
        StringBuilder csv = new StringBuilder("accNo,date,serialNo,amount,oppAccNo\n");
        // Row i gets serial S plus i padded to three digits, and amount i.00, made negative for
        // odd i. So S001 is -1.00 and S002 is 2.00, and only rows from i = 2 onward get a
        // counterparty.
        IntStream.rangeClosed(1, 105).forEach(i -> csv.append(String.format("%s,20261201,S%03d,%s%d.00,%s%n", A, i,
                i % 2 == 1 ? "-" : "", i, i == 1 ? "" : "6228000000000099")));
        // Three extra rows follow. The first is another account on DAY, which queries for A must
        // not return. The second is one transaction of A on the next day, which the download test
        // uses. The third is one on the day after that with an empty amount, which drives the
        // parse error.
        csv.append("6228000000000002,20261201,S900,5.00,x\n" + A + ",20261202,S201,7.00,x\n" + A + ",20261203,S301,,x\n");
        Files.writeString(dir.resolve("data.csv"), csv);
        // Port 0 lets the system choose a free port. C1 and pw1 are the login the server is
        // started with, and the context below is set to match.
        bank = BankFrontServer.start(0, dir.resolve("data.csv"), "C1", "pw1");
        EBContext context = EBContext.getContext();
        context.setCharsetName("UTF-8");
        // The real port is known only after start, so the address is built from the running
        // server.
        context.setBankAddress("http://" + bank.getAddress().getHostString() + ":" + bank.getAddress().getPort());
        context.getBankParameters().put(NhbMetaDataImpl.CifNo, "C1");
        context.getBankParameters().put(NhbMetaDataImpl.Cifpd, "pw1");
    }

    @AfterAll
    static void stopBank() {
        bank.stop(0);
    }

    @Test
    void detailQueryPagesThroughTheWholeDay() {
        // Comparing the full ordered serial list catches a page read twice, a page skipped, or
        // rows of another account or day slipping in.
        List<DetailInfo> details = new DetailImpl().queryTransDetail(A, DAY, DAY);
        assertEquals(IntStream.rangeClosed(1, 105).mapToObj(i -> String.format("S%03d", i)).toList(),
                details.stream().map(DetailInfo::getReceiptNo).toList());
        // S001 is -1.00: the negative amount becomes a positive debit with no credit, and the
        // signed text is kept in reversed1.
        assertEquals(new BigDecimal("1.00"), details.get(0).getDebitAmount());
        assertNull(details.get(0).getCreditAmount());
        assertEquals("-1.00", details.get(0).getReversed1());
        // S002 is +2.00, so it lands in credit, and the raw transaction is also kept as JSON with
        // its SerialNo.
        assertEquals(new BigDecimal("2.00"), details.get(1).getCreditAmount());
        assertTrue(details.get(1).getJson().contains("\"SerialNo\":\"S002\""));
    }

    @Test
    void detailQueryThrowsOnBankErrorAndEmptyAmount() {
        // With a wrong password the bank answers EB0001, which must reach the exception message.
        // The finally block restores pw1 because the other tests share the context.
        EBContext.getContext().getBankParameters().put(NhbMetaDataImpl.Cifpd, "wrong");
        try {
            assertTrue(assertThrows(RuntimeException.class, () -> new DetailImpl().queryTransDetail(A, DAY, DAY))
                    .getMessage().contains("EB0001"));
        } finally {
            EBContext.getContext().getBankParameters().put(NhbMetaDataImpl.Cifpd, "pw1");
        }
        // On this day the only row of A has an empty amount. The query must fail and name the
        // Amount field instead of giving a detail without an amount.
        LocalDate emptyAmountDay = LocalDate.of(2026, 12, 3);
        assertTrue(assertThrows(RuntimeException.class,
                () -> new DetailImpl().queryTransDetail(A, emptyAmountDay, emptyAmountDay)).getMessage().contains("Amount="));
    }

    @Test
    void printGivesTheReceiptOfOneSerial() throws IOException {
        BankReceiptRequest request = BankReceiptRequest.builder().accNo(A).transDate(DAY).build();
        // The serial to print travels in requestStr.
        request.setRequestStr("S002");
        BankReceiptResponseEB response = new ReceiptPrintApi().doBiz(request);
        assertEquals(BankReceiptResponseEB.ResultEnum.SUCCESS.getCode(), response.getCode());
        // The data is the receipt PDF as Base64 text; decoding it and extracting its text shows it
        // is the receipt of that serial.
        assertTrue(pdfText(Base64.getDecoder().decode((String) response.getData())).contains("Serial no: S002"));
        // For an unknown serial the bank answers EB0003, and doBiz throws instead of returning
        // FAIL.
        request.setRequestStr("S999");
        assertTrue(assertThrows(RuntimeException.class, () -> new ReceiptPrintApi().doBiz(request)).getMessage()
                .contains("EB0003"));
    }

    @Test
    void printFailsOnEmptyContentAndLogMasksIt() {
        String empty = "<Message><Head><IBSReturnCode>000000</IBSReturnCode><IBSReturnMsg>OK</IBSReturnMsg></Head>"
                + "<Body><Base64Content></Base64Content></Body></Message>";
        // A success header with an empty Base64Content still gives FAIL, so an empty body is not
        // reported as a receipt.
        assertEquals(BankReceiptResponseEB.ResultEnum.FAIL.getCode(), new ReceiptPrintApi().parse(null, empty).getCode());
        // getXmlLog replaces the text of the named element with three dots and keeps its tags, so
        // the log does not carry the file content.
        assertEquals("<Body><Base64Content>...</Base64Content></Body>",
                ReceiptPrintApi.getXmlLog("<Body><Base64Content>QUJD</Base64Content></Body>", "Base64Content"));
    }

    @Test
    void fetchListGivesOneNamedRowPerTransaction() {
        ReceiptFetchListImpl fetch = new ReceiptFetchListImpl();
        // PROCESSING is the status the fetch step accepts; it gives one row per transaction of A
        // on DAY.
        List<DownloadListDetail> rows = fetch.doBiz(task(DAY, TaskStatus.PROCESSING.getId())).getData();
        assertEquals(105, rows.size());
        // File names are built as account, yyyyMMdd date, serial, signed amount and counterparty,
        // joined by underscores and ending in _.pdf. With no counterparty the slot holds e, as
        // S001 shows.
        assertEquals(A + "_20261201_S001_-1.00_e_.pdf", rows.get(0).getFileName());
        assertEquals(A + "_20261201_S002_2.00_6228000000000099_.pdf", rows.get(1).getFileName());
        // The file link holds the serial, the same value print takes in requestStr.
        assertEquals("S002", rows.get(1).getFileLink());
        LocalDate noneDay = LocalDate.of(2026, 12, 4);
        // A day with no transactions of A ends in a ReceiptException, not in an empty list.
        assertThrows(ReceiptException.class, () -> fetch.doBiz(task(noneDay, TaskStatus.PROCESSING.getId())));
        // match is false for a null request, for a null status and for DOWNLOADING.
        assertFalse(fetch.match(null));
        assertFalse(fetch.match(task(DAY, null)));
        assertFalse(fetch.match(task(DAY, TaskStatus.DOWNLOADING.getId())));
    }

    @Test
    void downloadWritesReceiptsAndDeletesFailedRows(@TempDir Path folder) throws IOException {
        // Receipts are written under this temporary folder, in NHB_DC, then the account, then the
        // date, as checked at the end.
        FileStorageUtil.setReceiptFolder(folder.toString());
        // The next day has a single transaction of A, S201, so the fetch gives one row.
        LocalDate day = LocalDate.of(2026, 12, 2);
        List<DownloadListDetail> rows = new ArrayList<>(
                new ReceiptFetchListImpl().doBiz(task(day, TaskStatus.PROCESSING.getId())).getData());
        // A row whose serial the bank does not know; download must drop it.
        DownloadListDetail unknown = new DownloadListDetail();
        unknown.setFileLink("S999");
        unknown.setFileName("unknown.pdf");
        // A row already marked as uploaded; download must keep it without writing its file.
        DownloadListDetail uploaded = new DownloadListDetail();
        uploaded.setFileLink("S201");
        uploaded.setFileName("uploaded.pdf");
        uploaded.setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
        rows.addAll(List.of(unknown, uploaded));
        DownloadListDetailService service = SpringContextUtil.getBean(DownloadListDetailService.class);
        // The rows are stored under ID 7, the same task ID that task() gives. The download step
        // works on the rows stored under it, as selectByRefId shows below.
        service.save(7L, rows);

        // DOWNLOADING is the status the download step runs in.
        List<DownloadListDetail> result = new ReceiptDownloadImpl().doBiz(task(day, TaskStatus.DOWNLOADING.getId()))
                .getData();
        // The fetched row and the uploaded row remain, in that order. The unknown row is gone from
        // both the result and the stored rows.
        assertEquals(List.of(rows.get(0), uploaded), result);
        assertEquals(result, service.selectByRefId(7L));
        Path dir = folder.resolve("NHB_DC").resolve(A).resolve("20261202");
        // The fetched row's receipt is written under its own file name and holds the S201 receipt.
        assertTrue(pdfText(Files.readAllBytes(dir.resolve(rows.get(0).getFileName()))).contains("Serial no: S201"));
        // Neither the failed row nor the already uploaded row leaves a file behind.
        assertFalse(Files.exists(dir.resolve("unknown.pdf")) || Files.exists(dir.resolve("uploaded.pdf")));
    }

    /**
     * Every task uses ID 7 and account A; only the day and the status vary.
     */
    static BankReceiptHandleRequest task(LocalDate day, Integer status) {
        return new BankReceiptHandleRequest(7L, A, day, status);
    }

    static String pdfText(byte[] pdf) throws IOException {
        // try-with-resources closes the loaded PDF even when text extraction throws.
        try (PDDocument document = Loader.loadPDF(pdf)) {
            return new PDFTextStripper().getText(document);
        }
    }
}
