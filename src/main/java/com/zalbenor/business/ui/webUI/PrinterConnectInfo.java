/*
 * Holds printer connection state, stored as a status string and a list of printers. Each printer
 * carries an alias, a device serial, a type and a receipt print range. Values enter only through
 * the setters and the constructor, with nothing checked.
 */
package com.zalbenor.business.ui.webUI;

import java.util.List;

public class PrinterConnectInfo {

    /**
     * 连接状态 1  未连接 2 已连接
     */
    private String connect_status;
    /**
     * Stays null until setPrinters is called.
     */
    private List<PrinterDTO> printers;

    public String getConnect_status() {
        // Returns the status as text, so callers compare it with "1" or "2" as strings.
        return connect_status;
    }

    public void setConnect_status(String connect_status) {
        this.connect_status = connect_status;
    }

    public List<PrinterDTO> getPrinters() {
        return printers;
    }

    public void setPrinters(List<PrinterDTO> printers) {
        this.printers = printers;
    }

    public static class PrinterDTO {
        /**
         * 别名
         */
        public String alias;
        /**
         * 设备编号
         */
        public String machinesn;
        /**
         * 打印机类型 1:小票机，2:标签机
         */
        public int type;
        /**
         * 收款码打印范围，现在只有：0：关闭，1：会员小票，2：销售小票，3：采购小票，4：配送小票
         */
        public int print_range;

        /**
         * Arguments are stored in the order alias, machinesn, type, print_range, with no check of
         * type or range values.
         */
        public PrinterDTO(String alias, String machinesn, int type, int print_range) {
            this.alias = alias;
            this.machinesn = machinesn;
            this.type = type;
            this.print_range = print_range;
        }
    }

}
