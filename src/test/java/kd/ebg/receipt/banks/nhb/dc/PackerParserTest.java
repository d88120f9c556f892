/*
 * Tests two message helpers on their own. Parser.parseHeader reads the return code and message out
 * of a response Head. Packer.setConnectionFactory fills in the request URI and HTTP headers from
 * the login values held in the shared EBContext.
 */
package kd.ebg.receipt.banks.nhb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.utils.Packer;
import kd.ebg.receipt.banks.nhb.dc.receipt.service.utils.Parser;

import org.junit.jupiter.api.Test;

class PackerParserTest {

    @Test
    void parseHeaderGivesCodeAndMessage() {
        // The code is padded with spaces inside its element, so the assertion below shows that
        // parseHeader trims it.
        BankResponse response = Parser.parseHeader(JDomUtils.string2Root("<Message><Head><IBSReturnCode> EB0001 "
                + "</IBSReturnCode><IBSReturnMsg>Wrong password</IBSReturnMsg></Head><Body/></Message>", "UTF-8"));
        assertEquals("EB0001", response.getResponseCode());
        assertEquals("Wrong password", response.getResponseMessage());
    }

    @Test
    void connectionGetsUrlWithPasswordAndHeaders() {
        // EBContext is one shared instance, so these values stay set for any later test in the
        // same JVM.
        EBContext.getContext().setCharsetName("UTF-8");
        EBContext.getContext().getBankParameters().put(NhbMetaDataImpl.Cifpd, "pw1");
        ConnectionFactory factory = Packer.setConnectionFactory(new ConnectionFactory(), NHBDCConstants.receiptCode);
        // The password from the context goes into the query string as given, with SIGDATA fixed at
        // 0; with receiptCode the path is B2EActTrsPrint.do.
        assertEquals("/eweb/B2EActTrsPrint.do?userPassword=pw1&SIGDATA=0", factory.getUri());
        // Map.of equality ignores order, so only header names and values are checked, not the
        // insertion order the factory keeps.
        assertEquals(Map.of("Content-type", "application/stream", "Accept", "text/xml; *.*", "Accept-Encoding",
                "gzip,deflate", "content-encoding", "UTF-8"), factory.getHttpHeaders());
    }
}
