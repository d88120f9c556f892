// Stand-in for the host platform: keeps the receipt rows of each task in memory.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> rowsByTask = new HashMap<>();
    private long lastId;

    public void save(long taskId, List<DownloadListDetail> rows) {
        for (DownloadListDetail row : rows) {
            row.setId(++lastId);
            rowsByTask.computeIfAbsent(taskId, id -> new ArrayList<>()).add(row);
        }
    }

    public List<DownloadListDetail> selectByRefId(long taskId) {
        return new ArrayList<>(rowsByTask.getOrDefault(taskId, List.of()));
    }

    public void deleteById(List<Long> ids) {
        rowsByTask.values().forEach(rows -> rows.removeIf(row -> ids.contains(row.getId())));
    }
}
