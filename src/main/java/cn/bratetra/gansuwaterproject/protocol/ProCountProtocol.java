/*
 * Holds one area record as five strings; AD_LAT and AD_LONG need parsing for numeric use.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class ProCountProtocol {

    public String AD_LAT;
    public String AD_LONG;
    public String remark;
    public String adCode;
    public String ad_name;
}
