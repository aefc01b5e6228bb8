/*
 * Declares an empty public class with no fields or methods.
 */
package braverex.sbl.braverex;

public class AESEncryption {
}
