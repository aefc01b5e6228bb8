/*
 * Callback that receives a list of officer ID strings. Extending Serializable lets an implementer
 * be stored inside serialized state.
 */
package braverex.sbl.braverex.interfaces;

import java.io.Serializable;
import java.util.ArrayList;

public interface GrievanceActionCompleteListener extends Serializable {

    void forwardComplete(ArrayList<String> officersId);

}
