/*
 * Supplier that returns ZipScanner.createDefault() on each get call and holds no state of its own.
 */
package org.apache.tools.ant.types;

import java.util.function.Supplier;

public final class ZipScannerSupplier implements Supplier {

    @Override
    public final Object get() {
        return ZipScanner.createDefault();
    }

}
