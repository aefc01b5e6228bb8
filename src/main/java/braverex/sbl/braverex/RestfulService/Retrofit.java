/*
 * Declares a class whose only member is an explicit, empty public no-argument constructor.
 */
package braverex.sbl.braverex.RestfulService;

public class Retrofit {

    public Retrofit() {
    }
}
