/*
 * Reads one Java-serialized object from a file in the constructor and holds it for
 * getDeserializedObject. Any exception, including one from a null file, is printed and swallowed.
 * The getter therefore returns null when the path is not a regular file or reading fails.
 */
package com.draralor.utils.io.serializing;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class DeSerialize
{

    File file;
    Object deserializedObject;

    public DeSerialize(File passedFile)
    {
        System.out.println("------------DeSerialize(File passedFile)----------\n");

        try
        {
            file = passedFile;

            if (file.isFile())
            {
                FileInputStream fis = new FileInputStream(file);
                try
                {
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    deserializedObject = ois.readObject();
                    System.out.println("Object read");
                    ois.close();
                }
                finally
                {
                    // Closes the underlying stream even when the ObjectInputStream constructor or
                    // readObject throws.
                    fis.close();
                }

                if (deserializedObject == null)
                    System.out.println("Object read is Null.");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Object getDeserializedObject()
    {
        return deserializedObject;
    }
}
