/*
 * Converts export-task list filters into a request map: callers fill Get through its setters, then
 * getParams copies the fields under snake_case keys.
 */
package com.frame.core.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 导出中心请求参数
 */
public class ExportParams implements Serializable {
    /**
     * 导出任务列表, timeRange is the chosen tab (0 = all)
     */
    public static class Get implements Serializable {
        private int timeRange;
        private String fileName;
        private int page;
        private int perpage;

        public void setTimeRange(int timeRange) {
            this.timeRange = timeRange;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        /**
         * Values stay as boxed Integers and a String rather than being turned into text, which is
         * why the map is Map<String, Object>; time_range, page and perpage are always present, so
         * an unset Get sends 0 for each.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("time_range", timeRange);
            // file_name is added only when StringUtils.isEmpty reports it non-empty, so a blank
            // search adds no key.
            if (!StringUtils.isEmpty(fileName)) {
                map.put("file_name", fileName);
            }
            map.put("page", page);
            map.put("perpage", perpage);
            return map;
        }
    }
}
