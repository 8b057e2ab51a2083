package com.welrerio.heuristics

import scala.reflect.runtime.universe._

/** A candidate: the member chosen for the wanted type, applied to the candidates built for its arguments. */
case class Tree(wanted: Type, member: MethodSymbol, args: List[Tree])

/** Builds candidates of the wanted type, no deeper than the limit, from the members that the module object declares. */
class Grammar(module: AnyRef, wanted: Type, limit: Int) {

  private val instance = runtimeMirror(module.getClass.getClassLoader).reflect(module)
  private val members = instance.symbol.toType.decls.sorted.collect {
    case m: MethodSymbol if m.isPublic && !m.isConstructor => m
  }

  /**
   * The argument types of m when some assignment of its type parameters makes its result conform to
   * w: those in the type arguments of its result's base type for w's class are bound to w's.
   */
  private def fit(m: MethodSymbol, w: Type): Option[List[Type]] = {
    val target = w.dealias
    val base = m.returnType.dealias.baseType(target.typeSymbol)
    val (from, to) = base.typeArgs.zip(target.typeArgs.map(_.dealias))
      .filter(pair => m.typeParams.contains(pair._1.typeSymbol))
      .map { case (param, arg) => (param.typeSymbol, arg) }.unzip
    def assign(t: Type) = t.substituteTypes(from, to)
    if (base != NoType && assign(m.returnType) <:< target) Some(m.paramLists.flatten.map(p => assign(p.typeSignature)))
    else None
  }

  /** The members that build w with all their arguments buildable within depth, each with its argument types. */
  private def offered(w: Type, depth: Int): LazyList[(MethodSymbol, List[Type])] =
    if (depth < 1) LazyList.empty
    else members.to(LazyList).flatMap(m => fit(m, w).filter(_.forall(offered(_, depth - 1).nonEmpty)).map(m -> _))

  /** Builds a candidate of w within depth; at each node, choose gives the index of one of the members offered. */
  def build(choose: (Type, Seq[MethodSymbol]) => Int, w: Type = wanted, depth: Int = limit): Tree = {
    val options = offered(w, depth)
    if (options.isEmpty) throw new NoSuchElementException(s"No member of the module builds $w within depth $depth")
    val (member, args) = options(choose(w, options.map(_._1)))
    Tree(w, member, args.map(build(choose, _, depth - 1)))
  }

  /** Invokes the members of the tree on the module object, arguments first. */
  def solution(tree: Tree): Any = instance.reflectMethod(tree.member)(tree.args.map(solution): _*)
}
