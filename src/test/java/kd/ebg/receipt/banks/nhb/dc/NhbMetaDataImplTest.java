/*
 * Checks the NHB_DC bank version metadata after calling baseConfigInit and then metaDataInit. It
 * checks the version ID, that no property items or sequence-ID creators are registered, the four
 * login fields with their flags, and that each of the three service classes can be built and gives
 * a biz code.
 */
package kd.ebg.receipt.banks.nhb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants;

import org.junit.jupiter.api.Test;

class NhbMetaDataImplTest {

    @Test
    void registersVersionLoginFieldsAndServices() throws Exception {
        NhbMetaDataImpl metaData = new NhbMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        // The version ID is checked both as a literal and against NHBDCConstants.BANK_VERSION, so
        // changing the constant away from that value fails here.
        assertEquals("NHB_DC", metaData.getBankVersionID());
        assertEquals(NHBDCConstants.BANK_VERSION, metaData.getPropertyConfig().getBankVersionID());
        assertEquals(NHBDCConstants.BANK_VERSION, metaData.getBankVersionID());
        assertTrue(metaData.getPropertyConfig().getAllPropertyConfigItems().isEmpty());
        assertTrue(metaData.getBatchSeqIDClasses().isEmpty() && metaData.getDetailSeqIDClasses().isEmpty());

        List<BankLoginConfig> fields = metaData.getBankLoginExtraConfig();
        // The lists are compared position by position, so the fields must also be registered in
        // exactly this order.
        assertEquals(List.of("CifNo", "userPassword", "salaryBusiNo", "salaryProjectName"),
                fields.stream().map(BankLoginConfig::getKey).toList());
        // Reading the three lists by column: only userPassword is a password, and only the two
        // salary fields may be left empty.
        assertEquals(List.of(false, true, false, false), fields.stream().map(BankLoginConfig::isPassword).toList());
        assertEquals(List.of(false, false, true, true), fields.stream().map(BankLoginConfig::isNullable).toList());

        assertEquals(3, metaData.getBizImplClasses().size());
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            // Each class is built by reflection, so it needs a no-argument constructor this
            // package can reach; a private one would make newInstance throw.
            assertNotNull(type.getDeclaredConstructor().newInstance().getBizCode());
        }
    }
}
