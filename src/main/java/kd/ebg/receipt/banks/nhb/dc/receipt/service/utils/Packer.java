/*
 * Helpers that prepare outgoing bank requests. createHead builds the XML Head element with
 * transaction code, customer number, current timestamp and journal number. getUrl and
 * setConnectionFactory set the request path and HTTP headers on a connection factory. Customer
 * number and password are read from the bank parameters of the current request context.
 */
package kd.ebg.receipt.banks.nhb.dc.receipt.service.utils;

import java.util.Date;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.nhb.dc.NhbMetaDataImpl;

import org.jdom2.Element;

public class Packer {

    /**
     * Uses a freshly generated sequence number as the journal number, so each call gets a new one.
     */
    public static Element createHead(String tranCode) {
        return createHead(tranCode, Sequence.genSequence());
    }

    /**
     * 创建Head节点
     */
    public static Element createHead(String tranCode, String seqNo) {
        Element head = new Element("Head");
        JDomUtils.addChild(head, "TrsCode", tranCode); // 交易代码
        JDomUtils.addChild(head, "CifNo", RequestContextUtils.getBankParameterValue(NhbMetaDataImpl.CifNo)); // 客户号
        // Time of the call, formatted to the second.
        JDomUtils.addChild(head, "ERPTrsTimestamp", DateTimeUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        JDomUtils.addChild(head, "ERPJnlNo", seqNo);

        return head;
    }

    /**
     * 拼接url
     */
    public static String getUrl(String tranCode) {
        // For tranCode X the path is /eweb/X.do followed by the userPassword and SIGDATA=0 query
        // parameters.
        StringBuilder sb = new StringBuilder();
        sb.append("/eweb/");
        sb.append(tranCode);
        sb.append(".do");
        sb.append("?");
        sb.append("userPassword=").append(RequestContextUtils.getBankParameterValue(NhbMetaDataImpl.Cifpd));// 登录密码
        sb.append("&SIGDATA=").append("0");
        return sb.toString();
    }

    /**
     * Changes the given factory in place and returns that same object.
     */
    public static ConnectionFactory setConnectionFactory(ConnectionFactory factory, String tranCode) {
        String uri = getUrl(tranCode);
        factory.setUri(uri);
        factory.setHttpHeader("Content-type", "application/stream");
        factory.setHttpHeader("Accept", "text/xml; *.*");
        factory.setHttpHeader("Accept-Encoding", "gzip,deflate");
        factory.setHttpHeader("content-encoding", RequestContextUtils.getCharset());
        return factory;
    }
}
