package org.apache.tools.ant.taskdefs.optional.depend.constantpool;

import java.io.DataInputStream;
import java.io.IOException;

import unnamed.TextMathUtils;

/**
 * Constant pool item for a module
 */
public class ModuleCPInfo extends ConstantCPInfo {

    /**
     * index in the pool to find the module name
     */
    private int moduleNameIndex;

    /**
     * The symbolic name for the pool entry
     */
    private String moduleName;

    /**
     * Construct the entry.
     */
    public ModuleCPInfo() {
        // 19 is the class-file tag of a CONSTANT_Module entry, which the JVM spec counts as a
        // single pool slot.
        super(19,1);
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
        moduleNameIndex = data.readUnsignedShort();
    }

    /**
     * Resolve the references by turning indexes to names.
     * @param pool The pool containing the entry infos for resolving the
     * entry.
     */
    @Override
    public void resolve(ConstantPool pool) {
        // The name is looked up here, not in read, because the index may point to an entry read
        // later. That entry must be a Utf8CPInfo or the cast throws.
        moduleName = ((Utf8CPInfo) pool.getEntry(moduleNameIndex))
            .getValue();
        super.resolve(pool);
    }

    /**
     * Return the java string representation of this entry.
     * @return the java string representation of this entry.
     */
    @Override
    public String toString() {
        // Before resolve runs, moduleName is null and StringBuilder prints it as "null".
        StringBuilder toBeReturned =
                new StringBuilder("Module info Constant Pool Entry for ")
                        .append(moduleName).append("[");
        return TextMathUtils.appendAndToString(toBeReturned, moduleNameIndex, "]");
    }

} // ModuleCPInfo
