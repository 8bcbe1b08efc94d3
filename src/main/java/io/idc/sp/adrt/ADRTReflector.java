/*
 * Renders objects for an inspector view. getFieldValues lists an object's instance fields, or its
 * first 100 array elements, as rows. getFieldValueToObjectString expands one selected row, and
 * getObjectFieldValue returns the raw object behind a row so it can be inspected in turn. Field
 * lookups start at the runtime class and recurse up the superclass chain. toString builds short
 * readable text for arrays, strings, collections, maps and some value classes, and falls back to
 * toObjectString's class@identity form. The only shared state is a set of class names that is
 * filled on first need and then reused.
 */
package io.idc.sp.adrt;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Inspection helper that renders an object's fields and elements into three parallel lists: names,
 * values and types. Each public call appends entries at matching indexes, so the three lists
 * stay the same length.
 */
public class ADRTReflector
{
    /**
     * Names of classes whose own toString() is used for display. It stays null until a toString
     * call first gets past all the earlier type checks, and is then filled once and reused.
     */
    private static Set<String> toStringClasses;

    /**
     * Resolves one selected entry, either an array index written as "[n]" or a field name, in cls
     * and then its superclasses. It appends exactly one row in every outcome, and that row reads
     * "<undefined>" when nothing matches.
     */
    private static void getFieldValueToObjectString(Object o, Class<?> cls, String toIndex,
                                                   List<String> names, List<String> values, ArrayList<String> types)
    {
        if (cls.isArray())
        {
            // Only the bracketed form counts as an index; for "[3]" the substring is "3" and
            // element 3 is read. A name without brackets, a non-number or an out-of-range index
            // falls through to the "<undefined>" row.
            if (toIndex.startsWith("[") && toIndex.endsWith("]"))
            {
                try
                {
                    int startInd = Integer.parseInt(toIndex.substring(1, toIndex.length() - 1));
                    // Primitive elements come back boxed from Array.get and are shown by value.
                    // Object elements get the class@id form instead, so the row names the object
                    // rather than expanding it.
                    if (cls.getComponentType().isPrimitive())
                    {
                        names.add("");
                        values.add(ADRTReflector.toString(Array.get(o, startInd)));
                        types.add("F");
                    }
                    else
                    {
                        names.add("");
                        values.add(ADRTReflector.toObjectString(Array.get(o, startInd)));
                        types.add("O");
                    }
                    // Returning here keeps the row count at one. If anything above throws, the
                    // catch skips this return and the fallback row is added instead.
                    return;
                }
                catch (Throwable ignore)
                {
                }
            }
        }
        else
        {
            try
            {
                // getDeclaredField throws NoSuchFieldException rather than returning null when cls
                // does not itself declare the name. A miss therefore lands in the catch and then
                // moves on to the superclass step.
                Field field = cls.getDeclaredField(toIndex);
                if (field != null)
                {
                    field.setAccessible(true);
                    if (field.getType().isPrimitive())
                    {
                        names.add("");
                        values.add(ADRTReflector.toString(field.get(o)));
                        types.add("F");
                    }
                    else
                    {
                        names.add("");
                        values.add(ADRTReflector.toObjectString(field.get(o)));
                        types.add("O");
                    }
                    return;
                }
            }
            catch (Throwable ignore)
            {
            }

            // Inherited fields are only found through the superclass's own declared fields, so the
            // search recurses upward. When Object's null superclass is reached, the chain ends at
            // the "<undefined>" row.
            cls = cls.getSuperclass();
            if (cls != null)
            {
                ADRTReflector.getFieldValueToObjectString(o, cls, toIndex, names, values, types);
                // The recursive call has already appended its row, so returning here avoids adding
                // a second fallback row.
                return;
            }
        }

        names.add("");
        values.add("<undefined>");
        types.add("O");
    }

    /**
     * The "toString()" selection calls the object's own toString and wraps it in quotes; any other
     * selection is looked up as a field or index from the runtime class. o must not be null, since
     * both branches dereference it.
     */
    public static void getFieldValueToObjectString(Object o, String selectedItem, List<String> names,
                                                   List<String> values, ArrayList<String> types)
    {
        if ("toString()".equals(selectedItem))
        {
            names.add("");
            values.add("\"" + o.toString() + "\"");
            types.add("M");
        }
        else
        {
            ADRTReflector.getFieldValueToObjectString(o, o.getClass(), selectedItem, names, values, types);
        }
    }

    /**
     * Lists the elements or instance fields of o as seen through cls, then repeats for each
     * superclass with superCls set. Rows from the object's own class are marked "F" and inherited
     * rows "I".
     */
    private static void getFieldValues(Object o, Class<?> cls, boolean superCls, List<String> names,
                                       List<String> values, List<String> types)
    {
        if (cls.isArray())
        {
            // At most the first 100 elements are listed; an array of 250 gives rows "[0]" through
            // "[99]".
            int len = Math.min(100, Array.getLength(o));
            for (int i = 0; i < len; i++)
            {
                names.add("[" + i + "]");
                values.add(ADRTReflector.toString(Array.get(o, i)));
                types.add("E");
            }
        }
        else
        {
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields)
            {
                // Static fields belong to the class rather than to o and are left out.
                if ((field.getModifiers() & Modifier.STATIC) != 0)
                {
                    continue;
                }
                try
                {
                    final String name = field.getName();
                    // Subclasses are visited first, so a superclass field whose name is already
                    // listed is skipped, and only the most derived field of that name appears.
                    // Names starting with "shadow$" are also left out.
                    if (!names.contains(name) && !name.startsWith("shadow$"))
                    {
                        // If setAccessible or get throws, the catch drops the field before any of
                        // its three entries are added, so the lists stay aligned.
                        field.setAccessible(true);
                        final String value = ADRTReflector.toString(field.get(o));
                        names.add(name);
                        values.add(value);
                        types.add(superCls ? "I" : "F");
                    }
                }
                catch (Throwable ignore)
                {
                }
            }

            // The recursion ends after Object, whose superclass is null.
            cls = cls.getSuperclass();
            if (cls != null)
            {
                ADRTReflector.getFieldValues(o, cls, true, names, values, types);
            }
        }
    }

    /**
     * For non-arrays, a "toString()" row with an empty value comes first, so a caller can select
     * it and have getFieldValueToObjectString fill it in. Arrays get element rows only. o must not
     * be null.
     */
    public static void getFieldValues(Object o, List<String> names, List<String> values, List<String> types)
    {
        Class<?> cls = o.getClass();
        if (!cls.isArray())
        {
            names.add("toString()");
            values.add("");
            types.add("M");
        }

        ADRTReflector.getFieldValues(o, cls, false, names, values, types);
    }

    /**
     * Returns the raw value of a non-primitive instance field or object-array element, named the
     * way getFieldValues names its rows. It returns null when the name is not found, the target is
     * primitive or static, or reading fails.
     */
    private static Object getObjectFieldValue(Object o, Class<?> cls, String name)
    {
        Object ret = null;

        if (cls.isArray())
        {
            // Elements of primitive arrays are not returned, so "[0]" on an int[] gives null.
            if (!cls.getComponentType().isPrimitive() && name.startsWith("[") && name.endsWith("]"))
            {
                try
                {
                    int indx = Integer.parseInt(name.substring(1, name.length() - 1));
                    ret = Array.get(o, indx);
                }
                catch (Throwable ignore)
                {
                }

            }
        }
        else
        {
            try
            {
                Field field = cls.getDeclaredField(name);
                if (field != null)
                {
                    // Once cls declares the name, the search stops here, even when the field is
                    // primitive or static; those cases return null without looking in
                    // superclasses.
                    if (!field.getType().isPrimitive() && (field.getModifiers() & Modifier.STATIC) == 0)
                    {
                        field.setAccessible(true);
                        ret = field.get(o);
                    }
                    return ret;
                }
            }
            catch (Throwable ignore)
            {
            }

            // A miss in cls continues in the superclass, as in the other lookups.
            cls = cls.getSuperclass();
            if (cls != null)
            {
                ret = ADRTReflector.getObjectFieldValue(o, cls, name);
            }
        }

        return ret;
    }

    public static Object getObjectFieldValue(Object o, String name)
    {
        return ADRTReflector.getObjectFieldValue(o, o.getClass(), name);
    }

    /**
     * Uses the identity hash in hex, which does not depend on any overridden hashCode or equals.
     */
    private static String getObjectId(Object o)
    {
        return Integer.toHexString(System.identityHashCode(o));
    }

    /**
     * Builds a short label from the type, length and identity without calling the object's own
     * toString. For an int[][] of length 3, the loop strips one nested level and gives "int[3][]@"
     * plus the id.
     */
    public static String toObjectString(Object o)
    {
        if (o == null)
        {
            return "null";
        }

        Class<?> cls = o.getClass();

        if (cls.isArray())
        {
            String ext = "";
            Class<?> compCls = cls.getComponentType();
            while (compCls.isArray())
            {
                ext += "[]";
                compCls = compCls.getComponentType();
            }
            return compCls.getName() + "[" + Array.getLength(o) + "]" + ext + "@"
                    + ADRTReflector.getObjectId(o);
        }

        return cls.getName() + "@" + ADRTReflector.getObjectId(o);
    }

    public static String toString(Object o)
    {
        if (o == null)
        {
            return "null";
        }

        if (o instanceof int[])
        {
            int[] arr = (int[])o;
            // An array of 30 or more skips this block and reaches the general array branch below,
            // which returns toObjectString. For example, an int[] of 40 gives "int[40]@" plus the
            // id.
            if (arr.length < 30)
            {
                StringBuilder sb = new StringBuilder();
                sb.append("{ ");
                for (int i = 0; i < arr.length; i++)
                {
                    if (i > 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(arr[i]);
                }
                sb.append(" }");
                return sb.toString();
            }
        }
        else if (o instanceof byte[])
        {
            byte[] arr = (byte[])o;
            if (arr.length < 30)
            {
                StringBuilder sb = new StringBuilder();
                sb.append("{ ");
                for (int i = 0; i < arr.length; i++)
                {
                    if (i > 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(arr[i]);
                }
                sb.append(" }");
                return sb.toString();
            }
        }
        else if (o instanceof short[])
        {
            short[] arr = (short[])o;
            if (arr.length < 30)
            {
                StringBuilder sb = new StringBuilder();
                sb.append("{ ");
                for (int i = 0; i < arr.length; i++)
                {
                    if (i > 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(arr[i]);
                }
                sb.append(" }");
                return sb.toString();
            }
        }
        else if (o instanceof float[])
        {
            float[] arr = (float[])o;
            if (arr.length < 30)
            {
                StringBuilder sb = new StringBuilder();
                sb.append("{ ");
                for (int i = 0; i < arr.length; i++)
                {
                    if (i > 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(arr[i]);
                }
                sb.append(" }");
                return sb.toString();
            }
        }
        else if (o instanceof double[])
        {
            double[] arr = (double[])o;
            if (arr.length < 30)
            {
                StringBuilder sb = new StringBuilder();
                sb.append("{ ");
                for (int i = 0; i < arr.length; i++)
                {
                    if (i > 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(arr[i]);
                }
                sb.append(" }");
                return sb.toString();
            }
        }
        else if (o instanceof boolean[])
        {
            boolean[] arr = (boolean[])o;
            if (arr.length < 30)
            {
                StringBuilder sb = new StringBuilder();
                sb.append("{ ");
                for (int i = 0; i < arr.length; i++)
                {
                    if (i > 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(arr[i]);
                }
                sb.append(" }");
                return sb.toString();
            }
        }
        else if (o instanceof char[])
        {
            char[] arr = (char[])o;
            if (arr.length < 30)
            {
                StringBuilder sb = new StringBuilder();
                sb.append("{ ");
                for (int i = 0; i < arr.length; i++)
                {
                    if (i > 0)
                    {
                        sb.append(", ");
                    }
                    // Each char is wrapped in single quotes, so {'a','b'} shows as "{ 'a', 'b' }".
                    sb.append("'");
                    sb.append(arr[i]);
                    sb.append("'");
                }
                sb.append(" }");
                return sb.toString();
            }
        }
        else if (o instanceof Throwable)
        {
            // Throwable.toString gives the class name followed by the message when there is one.
            return o.toString();
        }

        Class<?> cls = o.getClass();

        if (o instanceof CharSequence)
        {
            CharSequence s = (CharSequence)o;
            // "hello" shows as "\"hello\"". A sequence of 100 characters or more shows as
            // class(length)@id, such as java.lang.String(150)@ plus the id.
            if (s.length() < 100)
            {
                return "\"" + s.toString() + "\"";
            }
            return cls.getName() + "(" + s.length() + ")@" + ADRTReflector.getObjectId(o);
        }

        if (cls.isEnum())
        {
            return o.toString();
        }

        // Reached by object arrays, by primitive arrays without a branch above such as long[], and
        // by primitive arrays of 30 or more elements. Elements are formatted recursively, so
        // nested arrays under the limit print as nested braces.
        if (cls.isArray())
        {
            int i;
            int len = Array.getLength(o);
            if (len < 30)
            {
                StringBuilder sb = new StringBuilder();
                sb.append("{ ");
                for (i = 0; i < len; i++)
                {
                    if (i > 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(ADRTReflector.toString(Array.get(o, i)));
                }
                sb.append(" }");
                return sb.toString();
            }
            return ADRTReflector.toObjectString(o);
        }

        if (o instanceof Collection)
        {
            Collection<?> coll = (Collection<?>)o;
            // The limit here is inclusive: 30 items are still listed, while 31 become
            // class(31)@id. For arrays, 30 elements is already too many.
            if (coll.size() <= 30)
            {
                int i = 0;
                StringBuilder sb = new StringBuilder();
                sb.append("{ ");
                for (Object item : coll)
                {
                    if (i > 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(ADRTReflector.toString(item));
                    i++;
                }
                sb.append(" }");
                return sb.toString();
            }
            return cls.getName() + "(" + coll.size() + ")@" + ADRTReflector.getObjectId(o);
        }

        if (o instanceof Map)
        {
            Map<?, ?> map = (Map<?, ?>)o;
            if (map.size() <= 30)
            {
                int i = 0;
                StringBuilder sb = new StringBuilder();
                sb.append("{ ");
                // Each entry prints as key -> value, with both sides formatted recursively, in the
                // order the map's entrySet returns them.
                for (Map.Entry<?, ?> me : map.entrySet())
                {
                    if (i > 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(ADRTReflector.toString(me.getKey()));
                    sb.append(" -> ");
                    sb.append(ADRTReflector.toString(me.getValue()));
                    i++;
                }
                sb.append(" }");
                return sb.toString();
            }
            return cls.getName() + "(" + map.size() + ")@" + ADRTReflector.getObjectId(o);
        }

        // Boxed characters get single quotes, matching the char[] form.
        if (cls == Character.class)
        {
            return "'" + o.toString() + "'";
        }

        // Classes whose own toString() is shown instead of the class@id form
        if (ADRTReflector.toStringClasses == null)
        {
            // Only the exact runtime class name is matched, so subclasses of listed classes fall
            // back to the class@id form. The Android graphics classes are named as strings, so
            // this code needs no Android classes to compile.
            List<String> list = Arrays.asList("java.lang.Integer",
                    "java.lang.Boolean",
                    "java.lang.Byte",
                    "java.lang.Short",
                    "java.lang.Character",
                    "java.lang.Long",
                    "java.lang.Float",
                    "java.lang.Double",
                    "java.lang.Class",
                    "java.io.File",
                    "java.math.BigInteger",
                    "android.graphics.Rect",
                    "android.graphics.RectF",
                    "android.graphics.Point",
                    "android.graphics.PointF");
            ADRTReflector.toStringClasses = new HashSet<String>(list);
        }

        if (ADRTReflector.toStringClasses.contains(cls.getName()))
        {
            return o.toString();
        }

        // Any other object, including classes that override toString, is shown as class@id.
        return ADRTReflector.toObjectString(o);
    }

}
