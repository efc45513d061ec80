/*
 * Mirrors for Gson a tree or project-list response: a success flag and obj, a list of entries each
 * with an id, a name and bimfloors, each floor with an id, a planId and a name. Fields are set
 * only by deserialization, so one missing from the JSON stays null or 0.
 */
package com.syrovel.mvp_bimtech.Been;

import java.util.List;

public class BimSelectBeen {
    private boolean success;
    private List<ObjBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private int id;
        private String name;
        private List<BimfloorsBean> bimfloors;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<BimfloorsBean> getBimfloors() {
            return bimfloors;
        }

        public static class BimfloorsBean {
            private int id;
            private int planId;
            private String name;

            public int getId() {
                return id;
            }

            public int getPlanId() {
                return planId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
