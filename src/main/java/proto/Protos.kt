package proto

// Serialized Kotlin metadata messages, by the strings-table index of their name.
class Annotation(val id: Int) {
    class Argument {
        class Value(val intValue: Long)
    }
}
class ClassProto(val fqName: Int)
class ConstructorProto(val flags: Int)
class EnumEntryProto(val name: Int)
class FunctionProto(val name: Int)
class PackageProto(val flags: Int)
class PropertyProto(val name: Int)
class TypeAliasProto(val name: Int)
class TypeParameterProto(val name: Int)
class ValueParameterProto(val name: Int)
