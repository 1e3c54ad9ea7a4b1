/*
 * Holds bidding details for one project: mostly strings, with file and notice fields typed as
 * Object whose runtime shape depends on the filler.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class ProBiddingProtocol {

    public String projId;
    public String tenderUnit;
    public String tenderPhone;
    public String tenderContact;
    public String tenderTime;
    public String construction;
    public String winningUnit;
    public String winningContact;
    public String winningPhone;
    public String id;
    public Object tenderFile;
    public Object winningNotice;
    /**
     * Primitive double, so it reads 0.0 when never set rather than null.
     */
    public double winningNumber;
    public String winningTime;

    public Object winningFile;
    public Object winningContract;

}
