/*
 * Single-method callback that receives one o_2 event per result.
 */
package listener;

import dh.o_2;

public interface ResultListener {

    void onResult(o_2 event);
}
