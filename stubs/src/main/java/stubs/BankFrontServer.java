// Stand-in for the NHB bank's front server: answers B2EActTrsQry and B2EActTrsPrint over HTTP on loopback from a CSV data file.
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class BankFrontServer {
    private final List<Transaction> transactions;
    private final String cifNo;
    private final String password;

    record Transaction(String accNo, String date, String serialNo, String amount, String oppAccNo) {
    }

    private BankFrontServer(List<Transaction> transactions, String cifNo, String password) {
        this.transactions = transactions;
        this.cifNo = cifNo;
        this.password = password;
    }

    /** Arguments: the settings file (CifNo, userPassword, bankAddress) and the CSV data file. */
    public static void main(String[] args) throws IOException {
        Properties settings = HostStart.load(Path.of(args[0]));
        URI address = URI.create(settings.getProperty("bankAddress"));
        start(address.getPort(), Path.of(args[1]), settings.getProperty("CifNo"), settings.getProperty("userPassword"));
        System.out.println("Bank front stand-in listening on " + address);
    }

    /** The data file holds a header line, then accNo,date(yyyyMMdd),serialNo,signed amount,counterparty per line. */
    public static HttpServer start(int port, Path dataFile, String cifNo, String password) throws IOException {
        List<Transaction> transactions = Files.readAllLines(dataFile).stream().skip(1).filter(line -> !line.isBlank())
                .map(line -> line.split(",", -1))
                .map(f -> new Transaction(f[0].trim(), f[1].trim(), f[2].trim(), f[3].trim(), f[4].trim())).toList();
        BankFrontServer bank = new BankFrontServer(transactions, cifNo, password);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/eweb/", bank::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Element request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new SAXBuilder().build(in).getRootElement();
        } catch (JDOMException e) {
            throw new IOException(e);
        }
        String trsCode = exchange.getRequestURI().getPath().replaceAll("^/eweb/|\\.do$", "");
        Element query = request.getChild("Body");
        Element body = new Element("Body");
        String code = "000000";
        String message = "OK";
        if (!cifNo.equals(request.getChild("Head").getChildTextTrim("CifNo"))
                || !("userPassword=" + password + "&SIGDATA=0").equals(exchange.getRequestURI().getQuery())) {
            code = "EB0001";
            message = "Wrong customer number or password";
        } else if ("B2EActTrsQry".equals(trsCode)) {
            body.addContent(list(query));
        } else if ("B2EActTrsPrint".equals(trsCode)) {
            Optional<Transaction> transaction = transactions.stream()
                    .filter(t -> t.accNo().equals(query.getChildTextTrim("AcNo"))
                            && t.date().equals(query.getChildTextTrim("TransDate"))
                            && t.serialNo().equals(query.getChildTextTrim("SerialNo")))
                    .findFirst();
            if (transaction.isPresent()) {
                body.addContent(field("Base64Content", Base64.getEncoder().encodeToString(receipt(transaction.get()))));
            } else {
                code = "EB0003";
                message = "Unknown serial number";
            }
        } else {
            code = "EB0002";
            message = "Unknown trade code " + trsCode;
        }
        Element head = new Element("Head").addContent(field("TrsCode", trsCode))
                .addContent(field("IBSReturnCode", code)).addContent(field("IBSReturnMsg", message));
        Document answer = new Document(new Element("Message").addContent(head).addContent(body));
        byte[] bytes = new XMLOutputter(Format.getCompactFormat()).outputString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Records BeginNo .. BeginNo+RecordNum-1 (1-based) of the account in the date range, in file order. */
    private Element list(Element query) {
        String beginDate = query.getChildTextTrim("BeginDate");
        String endDate = query.getChildTextTrim("EndDate");
        Element list = new Element("List");
        transactions.stream()
                .filter(t -> t.accNo().equals(query.getChildTextTrim("AcNo")) && t.date().compareTo(beginDate) >= 0
                        && t.date().compareTo(endDate) <= 0)
                .skip(Integer.parseInt(query.getChildTextTrim("BeginNo")) - 1L)
                .limit(Integer.parseInt(query.getChildTextTrim("RecordNum")))
                .forEach(t -> list.addContent(new Element("Map").addContent(field("FromAcNo", t.oppAccNo()))
                        .addContent(field("TransactionDate", t.date())).addContent(field("Amount", t.amount()))
                        .addContent(field("SerialNo", t.serialNo()))));
        return list;
    }

    private static Element field(String name, String text) {
        return new Element(name).setText(text);
    }

    private static byte[] receipt(Transaction t) throws IOException {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                text.beginText();
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                text.setLeading(18);
                text.newLineAtOffset(60, 720);
                for (String line : List.of("NHB transaction receipt", "Account: " + t.accNo(), "Date: " + t.date(),
                        "Serial no: " + t.serialNo(), "Amount: " + t.amount(), "Counterparty: " + t.oppAccNo())) {
                    text.showText(line);
                    text.newLine();
                }
                text.endText();
            }
            document.save(out);
            return out.toByteArray();
        }
    }
}
