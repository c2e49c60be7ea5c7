package com.zalbenor.data.entity.params;

import com.frame.core.util.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class MachineParam {

    public static class EditParam {

        private String machinesn;
        private String bluetooth;
        private String alias;
        private Integer template;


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

            return params;
        }
    }


}
