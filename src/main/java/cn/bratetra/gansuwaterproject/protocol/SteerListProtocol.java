/*
 * Holds one adCode and adName pair as two plain strings.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class SteerListProtocol {

    public String adCode;
    public String adName;
}
