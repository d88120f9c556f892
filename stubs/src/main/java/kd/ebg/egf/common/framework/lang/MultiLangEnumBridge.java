// Stand-in for the host platform: a text with its resource key and project.
package kd.ebg.egf.common.framework.lang;

public record MultiLangEnumBridge(String text, String key, String project) {
}
