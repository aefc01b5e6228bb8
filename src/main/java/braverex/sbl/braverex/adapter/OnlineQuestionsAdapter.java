/*
 * Declares an empty class with no supertype, fields or methods.
 */
package braverex.sbl.braverex.adapter;

public class OnlineQuestionsAdapter
         {

}
