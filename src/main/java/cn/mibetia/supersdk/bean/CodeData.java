package cn.mibetia.supersdk.bean;

/**
 * A code the server issued.
 */
public class CodeData {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
