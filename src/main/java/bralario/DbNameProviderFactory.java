/*
 * Implements Dagger's Factory so that get() hands out a DbNameProvider chosen by the id fixed at
 * construction: get() delegates to createDbNameProvider(), which passes module and a per-id index
 * to a_2.d and casts the result. The id-to-index table is a permutation of 0–23, so ids 0–22 and
 * the default branch each reach a different index. The factory keeps no result of its own, so
 * every get() call runs the lookup again.
 */
package bralario;

import dagger.internal.Factory;


import app.cache.naming.DbNameProvider;

/**
 * Each instance is bound to one id at construction. The id chooses which index is passed to
 * androidx.core.content.a_2.d.
 */
public final class DbNameProviderFactory implements Factory {
	/**
	 * Ids outside 0–22 are accepted and all reach the default branch.
	 */
	public final int id;
	/**
	 * Passed unchanged to every a_2.d call and never used directly here.
	 */
	public final PathSanitizer module;

	/**
	 * Stores both values unchecked; nothing is called until get().
	 */
	public DbNameProviderFactory(PathSanitizer module, int id) {
		this.id = id;
		this.module = module;
	}

	/**
	 * The cast throws ClassCastException if the returned object is not a DbNameProvider. Example:
	 * id 9 passes index 5, and id 15 passes 23.
	 */
	public final DbNameProvider createDbNameProvider() {
		switch (id) {
		case 0: return (DbNameProvider) androidx.core.content.a_2.d(module, 9);
		case 1: return (DbNameProvider) androidx.core.content.a_2.d(module, 15);
		case 2: return (DbNameProvider) androidx.core.content.a_2.d(module, 0);
		case 3: return (DbNameProvider) androidx.core.content.a_2.d(module, 1);
		case 4: return (DbNameProvider) androidx.core.content.a_2.d(module, 22);
		case 5: return (DbNameProvider) androidx.core.content.a_2.d(module, 13);
		case 6: return (DbNameProvider) androidx.core.content.a_2.d(module, 10);
		case 7: return (DbNameProvider) androidx.core.content.a_2.d(module, 20);
		case 8: return (DbNameProvider) androidx.core.content.a_2.d(module, 19);
		case 9: return (DbNameProvider) androidx.core.content.a_2.d(module, 5);
		case 10: return (DbNameProvider) androidx.core.content.a_2.d(module, 2);
		case 11: return (DbNameProvider) androidx.core.content.a_2.d(module, 21);
		case 12: return (DbNameProvider) androidx.core.content.a_2.d(module, 3);
		case 13: return (DbNameProvider) androidx.core.content.a_2.d(module, 11);
		case 14: return (DbNameProvider) androidx.core.content.a_2.d(module, 12);
		case 15: return (DbNameProvider) androidx.core.content.a_2.d(module, 23);
		case 16: return (DbNameProvider) androidx.core.content.a_2.d(module, 18);
		case 17: return (DbNameProvider) androidx.core.content.a_2.d(module, 17);
		case 18: return (DbNameProvider) androidx.core.content.a_2.d(module, 6);
		case 19: return (DbNameProvider) androidx.core.content.a_2.d(module, 8);
		case 20: return (DbNameProvider) androidx.core.content.a_2.d(module, 14);
		case 21: return (DbNameProvider) androidx.core.content.a_2.d(module, 7);
		case 22: return (DbNameProvider) androidx.core.content.a_2.d(module, 16);
		// Any id outside 0–22, such as 23 or -1, passes index 4.
		default: return (DbNameProvider) androidx.core.content.a_2.d(module, 4);
		}
	}

	@Override
	public final Object get() {
		// Every branch makes the same call, so the result depends on id only through
		// createDbNameProvider; the raw Factory type makes the return type Object.
		switch (id) {
		case 0: return createDbNameProvider();
		case 1: return createDbNameProvider();
		case 2: return createDbNameProvider();
		case 3: return createDbNameProvider();
		case 4: return createDbNameProvider();
		case 5: return createDbNameProvider();
		case 6: return createDbNameProvider();
		case 7: return createDbNameProvider();
		case 8: return createDbNameProvider();
		case 9: return createDbNameProvider();
		case 10: return createDbNameProvider();
		case 11: return createDbNameProvider();
		case 12: return createDbNameProvider();
		case 13: return createDbNameProvider();
		case 14: return createDbNameProvider();
		case 15: return createDbNameProvider();
		case 16: return createDbNameProvider();
		case 17: return createDbNameProvider();
		case 18: return createDbNameProvider();
		case 19: return createDbNameProvider();
		case 20: return createDbNameProvider();
		case 21: return createDbNameProvider();
		case 22: return createDbNameProvider();
		default: return createDbNameProvider();
		}
	}
}
