/*
 * Builds form maps for machine editing and staff calls: Edit collects its fields through setters
 * and getParams turns them into a Map<String, String>, while User and Add return empty maps.
 */
package com.frame.core.params;

import com.frame.core.util.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * final keeps the outer class from being subclassed; it only hosts the nested holders and has no
 * fields of its own.
 */
public final class MachineParams {

    public static class Edit {

        private String machinesn;
        private String bluetooth;
        private String alias;
        /**
         * template and template_type are Integer, not int, so null can mean not set and keeps them
         * out of the map.
         */
        private Integer template;
        private Integer template_type;


        public String getMachinesn() {
            return machinesn;
        }

        public void setMachinesn(String machinesn) {
            this.machinesn = machinesn;
        }

        public String getBluetooth() {
            return bluetooth;
        }

        public void setBluetooth(String bluetooth) {
            this.bluetooth = bluetooth;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public Integer getTemplate() {
            return template;
        }

        public void setTemplate(Integer template) {
            this.template = template;
        }

        public void setTemplate_type(Integer template_type) {
            this.template_type = template_type;
        }

        /**
         * machinesn is always put, even when null. bluetooth, alias and template go in only when
         * set, so an empty bluetooth or alias is not sent.
         */
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("machinesn", machinesn);
            if (!StringUtils.isEmpty(bluetooth)) {
                params.put("bluetooth", bluetooth);
            }
            if (!StringUtils.isEmpty(alias)) {
                params.put("alias", alias);
            }
            if (template != null) {
                params.put("template", String.valueOf(template));
            }
            // template_type follows the same rule as template, so a value of 0 is still sent while
            // null is left out.
            if (template_type != null) {
                params.put("template_type", String.valueOf(template_type));
            }

            return params;
        }
    }

    /**
     * 商家员工列表
     */
    public static class User {

        /**
         * Each call returns a new empty HashMap, so callers can add entries without affecting
         * later calls.
         */
        public Map<String, Object> getParams() {
            return new HashMap<>();
        }
    }

    /**
     * 新增商家员工
     */
    public static class Add {

        /**
         * Same as User.getParams, but typed Map<String, String>.
         */
        public Map<String, String> getParams() {
            return new HashMap<>();
        }
    }
}
