/*
 * Adapts a source whose getNextClassFile returns null once it is exhausted into an Iterable, so
 * class files can be walked with a for-each loop or the Iterator protocol.
 */
package org.apache.tools.ant.taskdefs.optional.depend;

import java.util.Iterator;
import java.util.NoSuchElementException;

public interface ClassFileIterator extends Iterable<ClassFile> {

    ClassFile getNextClassFile();

    @Override
    default Iterator<ClassFile> iterator() {
        return new Iterator<ClassFile>() {
            // Fetches one element ahead when the iterator is created, so hasNext only tests this
            // field and an empty source gives false at once.
            ClassFile next = getNextClassFile();

            @Override
            public ClassFile next() {
                ClassFile ret = next;
                if (ret == null) {
                    throw new NoSuchElementException();
                }
                // Advances before returning, so the lookahead is ready for the next hasNext call.
                next = getNextClassFile();
                return ret;
            }

            @Override
            public boolean hasNext() {
                return next != null;
            }
        };
    }
}
