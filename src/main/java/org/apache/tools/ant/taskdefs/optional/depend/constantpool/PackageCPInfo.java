package org.apache.tools.ant.taskdefs.optional.depend.constantpool;

import java.io.DataInputStream;
import java.io.IOException;

import unnamed.TextMathUtils;

/**
 * Constant pool item for a package
 *
 */
public class PackageCPInfo extends ConstantCPInfo {

    /**
     * index in the pool to find the package name
     */
    private int packageNameIndex;

    /**
     * The symbolic name for the pool entry
     */
    private String packageName;

    /**
     * Construct the entry.
     */
    public PackageCPInfo() {
        // 20 is the class-file tag of a CONSTANT_Package entry, which the JVM spec counts as a
        // single pool slot.
        super(20, 1);
    }

    /**
     * Read the item from the data stream.
     * @param data the stream to read the item from.
     * @throws IOException if there is a problem reading the stream.
     */
    @Override
    public void read(DataInputStream data) throws IOException {
        // Pool indexes are unsigned 16-bit values (0 to 65535). A signed read would turn indexes
        // above 32767 negative.
        packageNameIndex = data.readUnsignedShort();
    }

    /**
     * Resolve the references by turning indexes to names.
     * @param pool The pool containing the entry infos for resolving the
     * entry.
     */
    @Override
    public void resolve(ConstantPool pool) {
        // The name is resolved only here because the index may refer to a later pool entry. The
        // entry must be a Utf8CPInfo or the cast throws ClassCastException.
        packageName = ((Utf8CPInfo) pool.getEntry(packageNameIndex))
            .getValue();
        super.resolve(pool);
    }

    /**
     * Return the java string representation of this entry.
     * @return the java string representation of this entry.
     */
    @Override
    public String toString() {
        // Before resolve runs, packageName is null and StringBuilder prints it as "null".
        StringBuilder toBeReturned =
                new StringBuilder("Package info Constant Pool Entry for ")
                        .append(packageName).append("[");
        return TextMathUtils.appendAndToString(toBeReturned, packageNameIndex, "]");
    }

} // PackageCPInfo
