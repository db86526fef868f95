package com.fendador.activity.thirdshop;

import java.util.List;

/**
 * One image of a third shop's home page (an entry of the "contents" list): img is the picture,
 * selelist says where a tap leads (tid "1": the goods group sid).
 */
public class ThirdMainPics {

    private String img;
    private List<Selelist> selelist;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<Selelist> getSelelist() {
        return selelist;
    }

    public void setSelelist(List<Selelist> selelist) {
        this.selelist = selelist;
    }

    public static class Selelist {
        private String tid;
        private String sid;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }
    }
}
