/**
 * Adds no members to java.util.Stack, which is already Serializable through Vector.
 */
public class StackList  extends java.util.Stack implements java.io.Serializable {
}
