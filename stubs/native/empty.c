/* Stand-in for the app's Android-only native libraries (cgat-lib, c++_shared, marsxlog): an empty
 * x86-64 shared library, built under each of those names so that System.loadLibrary succeeds on the
 * test JVM. Nothing is called through JNI: CGA is computed in com.zenlator.cgat, the log is written
 * by the xlog stand-in. */
void pda_native_stand_in(void) {}
