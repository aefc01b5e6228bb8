/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package braverex.sbl.braverex.RestfulService;

public class RequestHandler {

}
