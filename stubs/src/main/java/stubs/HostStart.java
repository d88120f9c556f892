// Does the host platform's part: loads the plug-in's metadata, fills the context from a settings file and runs one receipt task through the registered services.
package stubs;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.banks.nhb.dc.NhbMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class HostStart {

    /** Arguments: the settings file, an account number and a day (yyyy-MM-dd). */
    public static void main(String[] args) throws Exception {
        Properties settings = load(Path.of(args[0]));
        NhbMetaDataImpl metaData = new NhbMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        EBContext context = EBContext.getContext();
        context.setCharsetName(metaData.getCharSet());
        context.setBankAddress(settings.getProperty("bankAddress"));
        for (BankLoginConfig field : metaData.getBankLoginExtraConfig()) {
            String value = settings.getProperty(field.getKey());
            if (StringUtils.isEmpty(value) && !field.isNullable()) {
                System.err.println("The login field " + field.getKey() + " has no value in " + args[0]);
                System.exit(2);
            }
            context.getBankParameters().put(field.getKey(), value);
        }
        FileStorageUtil.setReceiptFolder(settings.getProperty("receiptFolder"));

        String accNo = args[1];
        LocalDate day = LocalDate.parse(args[2]);
        long taskId = 1;
        String folder = FileStorageUtil.getFileBakPathByAccNoAndDate(metaData.getBankVersionID(), accNo,
                LocalDateUtil.formatDate(day));
        try {
            run(metaData, new BankReceiptHandleRequest(taskId, accNo, day, TaskStatus.PROCESSING.getId()),
                    rows -> SpringContextUtil.getBean(DownloadListDetailService.class).save(taskId, rows));
            run(metaData, new BankReceiptHandleRequest(taskId, accNo, day, TaskStatus.DOWNLOADING.getId()),
                    rows -> rows.forEach(row -> System.out.println(Path.of(folder, row.getFileName()))));
        } catch (ReceiptException e) {
            System.err.println("No receipts: " + e.getMessage());
            System.exit(1);
        }
    }

    private static void run(NhbMetaDataImpl metaData, BankReceiptHandleRequest request,
            Consumer<List<DownloadListDetail>> onRows) throws ReflectiveOperationException {
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            if (IBankReceiptHandle.class.isAssignableFrom(type)) {
                IBankReceiptHandle service = (IBankReceiptHandle) type.getDeclaredConstructor().newInstance();
                if (service.match(request)) {
                    onRows.accept(service.doBiz(request).getData());
                }
            }
        }
    }

    static Properties load(Path file) throws IOException {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        return settings;
    }
}
