/*
 * Groups a name resolver with one StorageManager.MemoizedFunction per kind of serialized
 * declaration, each mapping that declaration's proto to its list of annotations. Property protos
 * are served by three separate functions, for the property itself, its getter and its setter, so
 * each accessor has its own annotation list. propertyConstants maps a property proto to a single
 * argument value rather than a list. The class is open, so subclasses can build on this set of
 * lookups.
 */
package serialization

import proto.Annotation
import proto.ClassProto
import proto.ConstructorProto
import proto.EnumEntryProto
import proto.FunctionProto
import proto.PackageProto
import proto.PropertyProto
import proto.TypeAliasProto
import proto.TypeParameterProto
import proto.ValueParameterProto
import storage.NameResolver
import storage.StorageManager

open class SerializedAnnotations(
    val nameResolver: NameResolver,
    flags: StorageManager.MemoizedFunction<PackageProto, Int>,
    val classAnnotations: StorageManager.MemoizedFunction<ClassProto, List<Annotation>>,
    val constructorAnnotations: StorageManager.MemoizedFunction<ConstructorProto, List<Annotation>>,
    val functionAnnotations: StorageManager.MemoizedFunction<FunctionProto, List<Annotation>>,
    val propertyAnnotations: StorageManager.MemoizedFunction<PropertyProto, List<Annotation>>,
    val propertyGetterAnnotations: StorageManager.MemoizedFunction<PropertyProto, List<Annotation>>,
    val propertySetterAnnotations: StorageManager.MemoizedFunction<PropertyProto, List<Annotation>>,
    val enumEntryAnnotations: StorageManager.MemoizedFunction<EnumEntryProto, List<Annotation>>,
    val propertyConstants: StorageManager.MemoizedFunction<PropertyProto, Annotation.Argument.Value>,
    val typeAliasAnnotations: StorageManager.MemoizedFunction<TypeAliasProto, List<Annotation>>,
    val valueParameterAnnotations: StorageManager.MemoizedFunction<ValueParameterProto, List<Annotation>>,
    val typeParameterAnnotations: StorageManager.MemoizedFunction<TypeParameterProto, List<Annotation>>
)
