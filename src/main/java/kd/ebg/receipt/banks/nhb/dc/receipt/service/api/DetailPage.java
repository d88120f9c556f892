/*
 * Decides from a detail query response whether the last page has been reached. It counts the
 * entries under Body/List against the page size of 100; a missing or empty List counts as last.
 */
package kd.ebg.receipt.banks.nhb.dc.receipt.service.api;

import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

import static kd.ebg.receipt.banks.nhb.dc.constant.NHBDCConstants.DetailPageSize;

/**
 * 根据明细查询的返回报文判断是否为最后一页
 */
public class DetailPage {
    public boolean isLastPage(String rspStr) {
        Element Root = JDomUtils.string2Root(rspStr, EBContext.getContext().getCharsetName());
        // 解析包体
        Element Body = Root.getChild("Body");
        Element List = Body.getChild("List");
        if (null == List) {
            return true;
        }
        List<Element> Maps = List.getChildren();
        if (null == Maps || Maps.isEmpty()) {
            return true;
        }
        // Example: 100 entries means another page may follow; 99 means this was the last.
        return Maps.size() < Integer.parseInt(DetailPageSize);
    }
}
