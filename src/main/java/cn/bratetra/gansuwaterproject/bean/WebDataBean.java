package cn.bratetra.gansuwaterproject.bean;

/**
 * What ChartFragment pushes, as JSON, to the chart page's getJson: the region, the year, the
 * bearer token and the base URL of the back end's API.
 */
public class WebDataBean {

    public String adCode;
    public String year;
    public String token;
    public String apiUrl;
}
