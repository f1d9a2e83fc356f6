package com.draralor.utils.io.serializing;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Writes an object to a ".ser" file whose name is the given location followed
 * by the object's toString() value.
 */
public class Serializer
{

    String objectType;

    /**
     * A null object throws NullPointerException from here, as getClass runs outside the try; write
     * failures are only printed.
     */
    public Serializer(Object thingToSerialize, String whereToPutIt)
    {
        System.out.println("-------Serializer(Object thingToSerialize, String whereToPutIt)---------\n");

        // Get the type of object that we're attempting to serialize.
        objectType = thingToSerialize.getClass().getName();
        System.out.println("Just passed in an Object that has a class.getname of " + objectType);

        try
        {
            // No separator is added: "saves/" and a toString of "feed1" give "saves/feed1.ser".
            FileOutputStream fs = new FileOutputStream(whereToPutIt + thingToSerialize.toString() + ".ser");
            try
            {
                ObjectOutputStream os = new ObjectOutputStream(fs);
                os.writeObject(thingToSerialize);
                os.close();
            }
            finally
            {
                fs.close();
            }
            System.out.println("Serializing");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("Failed to serialize");
        }
    }
}
