/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class SteerChildProtocol {

}
