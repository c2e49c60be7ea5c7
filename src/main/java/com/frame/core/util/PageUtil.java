package com.frame.core.util;

/**
 * Paging of a list request. indexPage or nextPage picks the page to ask for; the caller then
 * commits it with recordCurrentPage when the rows arrive, or undoes it with rollBackPage when the
 * request fails, so the next load-more asks for the same page again. Pages count from 1.
 */
public class PageUtil {
    private int pageSize = 20;
    /**
     * The page the next request asks for.
     */
    private int currentPage = 1;
    /**
     * The last page that loaded; 0 before any.
     */
    private int recordPage = 0;

    public PageUtil() {
    }

    public PageUtil(int pageSize) {
        this.pageSize = pageSize;
    }

    public void indexPage() {
        currentPage = 1;
    }

    public void nextPage() {
        currentPage = recordPage + 1;
    }

    public void recordCurrentPage() {
        recordPage = currentPage;
    }

    public void rollBackPage() {
        currentPage = recordPage;
    }

    public int getIntCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    public int getIntPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
