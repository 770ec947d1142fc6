// Runs in Maven (gmavenplus, phase generate-sources) with the project's test-scope dependencies resolved.
// 1) unpacks every AAR (direct + transitive) into target/aar/, then points the Maven artifact at its
//    classes.jar and marks it "added to classpath", so kotlinc, javac and surefire see it like a jar;
// 2) runs Debian's aapt (v1) over app + AAR resources -> the app's R.java and target/resources.ap_ (read by
//    Robolectric via src/test/resources/com/android/tools/test_config.properties), plus an R per AAR package.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor

def target = new File(project.build.directory)
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().findAll { !it.directory }.each { e ->
            def f = new File(dest, e.name); f.parentFile.mkdirs()
            f.withOutputStream { it << zf.getInputStream(e) }
        }
    }
}

// classes.jar + libs/*.jar (e.g. emoji2's repackaged.jar) -> one classes.jar
def mergeLibs = { File dir ->
    def extras = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }
    if (!extras) return
    def jar = new File(dir, 'classes.jar'), tmp = new File(dir, 'classes-merged.jar'), seen = [] as Set
    new java.util.zip.ZipOutputStream(tmp.newOutputStream()).withCloseable { zos ->
        ([jar] + extras).findAll { it.exists() }.each { j -> new ZipFile(j).withCloseable { zf ->
            zf.entries().findAll { !it.directory && seen.add(it.name) }.each { e ->
                zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos << zf.getInputStream(e); zos.closeEntry() } } }
    }
    jar.delete(); tmp.renameTo(jar)
}

// Jetifier (as AGP's android.enableJetifier): SmartRefreshLayout 2.x is compiled against android.support.*
def jetifier = null
def jetify = { File jar ->
    def hasSupport = new ZipFile(jar).withCloseable { zf -> zf.entries().any { e -> e.name.endsWith('.class') &&
        new String(zf.getInputStream(e).bytes, 'ISO-8859-1').contains('android/support/') } }
    if (!hasSupport || jar.parentFile.name ==~ /(androidx|com\.google\.android\.material)\..*/) return  // AGP skips AndroidX libs too
    def C = Processor.getField('Companion').get(null)
    jetifier = jetifier ?: C."createProcessor4\$default"(C, ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null, null, 254, null)
    def out = new File(jar.parentFile, 'classes-jetified.jar')
    Processor."transform2\$default"(jetifier, [new FileMapping(jar, out)] as Set, false, false, 6, null)
    out.renameTo(jar)
    log.info("jetified ${jar.parentFile.name}")
}

def libs = []   // [pkg, res dir, classes.jar]
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    def jar = new File(dir, 'classes.jar')
    if (!new File(dir, 'AndroidManifest.xml').exists()) { unzip(a.file, dir); mergeLibs(dir); if (jar.exists()) jetify(jar) }
    if (jar.exists()) { a.file = jar; a.artifactHandler = jarHandler }
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    libs << [pkg: pkg, res: new File(dir, 'res'), jar: jar]
}

// Make AAR resources digestible for aapt v1 + the API 29 framework-res.apk (in the unpacked copies only):
// drop -v30+ dirs; inline aapt2-only <macro>s; <id name=x/> -> <item type="id">; <dimen>N%</dimen> -> <item type="dimen">; no format= on android: attrs;
// android: attrs unknown to framework-res: <item>s dropped, styleable entries faked (see fakeAttrs); "@id/" -> "@+id/" outside values/.
def FW = '/usr/share/android-framework-res/framework-res.apk'
if (!new File(FW).exists() || !new File('/usr/bin/aapt').exists())
    throw new IllegalStateException("needs Debian's aapt + android-framework-res: run scripts/install-android-tools.sh")
def fwAttrs = ['aapt', 'dump', 'resources', FW].execute().text.findAll(/android:attr\/(\w+):/) { all, n -> n } as Set
def xmlFiles = { File res -> def fs = []; if (res.isDirectory()) res.eachFileRecurse(groovy.io.FileType.FILES) { if (it.name.endsWith('.xml')) fs << it }; fs }
libs.each { l -> l.res.listFiles()?.findAll { d -> (d.name =~ /-v(\d+)/).with { it.find() && it.group(1).toInteger() > 29 } }*.deleteDir() }
def macros = [:]
libs.each { l -> xmlFiles(l.res).findAll { it.parentFile.name.startsWith('values') }.each { f ->
    (f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2].trim() } } }
def macro = { String n -> def v = macros[n]; while (v?.startsWith('@macro/')) v = macros[v.substring(7)]; v }
def sanitize = { File f ->
    def t = f.getText('UTF-8'), t2 = t
    if (f.parentFile.name.startsWith('values')) {
        t2 = t2.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
               .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
               .replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
               .replaceAll(/<attr\b[^>]*name="android:[^>]*>/) { tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
               .replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n -> n in fwAttrs ? all : "<attr name=\"android_${n}\"/>" }
               .replaceAll(/(?s)<item name="android:(\w+)">[^<]*<\/item>/) { all, n -> n in fwAttrs ? all : '' }
    } else {
        t2 = t2.replace('"@id/', '"@+id/')
    }
    t2 = t2.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macro(n) }
    if (t2 != t) f.setText(t2, 'UTF-8')
}
libs.each { l -> xmlFiles(l.res).each(sanitize) }

def appPkg = (new File(project.basedir, 'src/main/AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]

// Stage src/main/java less the pom's one exclusion list (property build.excludes: files that do not compile yet)
// under target/staged-java, the source root that kotlinc and javac compile. The R packages the code imports
// (one resource set, one set of ids) are read from the staged sources.
def javaSrc = new File(project.basedir, 'src/main/java'), staged = new File(target, 'staged-java')
def excludes = project.properties['build.excludes'].split(',')*.trim().findAll { it }
    .collect { java.nio.file.FileSystems.default.getPathMatcher("glob:${it}") }
def codeRPkgs = [] as Set
staged.deleteDir()
javaSrc.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaSrc.toPath().relativize(f.toPath())
    if (excludes.any { it.matches(rel) }) return
    def out = new File(staged, rel.toString()); out.parentFile.mkdirs(); out.bytes = f.bytes
    codeRPkgs += f.text.findAll(/(?m)^import ([\w.]+)\.R\b/) { all, pkg -> pkg }
}
// stubs/sdk stands in for outside SDKs that the app's own code calls, so it is staged with the app's sources;
// the backend stand-in and the other stand-ins in stubs/ run beside the tests.
def sdkStubs = new File(project.basedir, 'stubs/sdk')
sdkStubs.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def out = new File(staged, 'stubs-sdk/' + sdkStubs.toPath().relativize(f.toPath())); out.parentFile.mkdirs(); out.bytes = f.bytes
}
new File(project.basedir, 'stubs').eachDir { if (it.name != 'sdk') project.addTestCompileSourceRoot(it.path) }

// aapt v1 knows no 'navigation' resource type: stage the app's res with navigation*/ -> xml*/ and
// @navigation/ -> @xml/, then give the app's R an R.navigation class with the same ids.
def srcRes = new File(project.basedir, 'src/main/res'), appRes = new File(target, 'app-res')
def navNames = [] as Set
appRes.deleteDir()
srcRes.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcRes.toPath().relativize(f.toPath()).toString()
    if (rel.startsWith('navigation')) { rel = rel.replaceFirst('^navigation', 'xml'); navNames << f.name - '.xml' }
    def out = new File(appRes, rel); out.parentFile.mkdirs()
    if (f.name.endsWith('.xml')) { out.setText(f.getText('UTF-8').replace('@navigation/', '@xml/'), 'UTF-8'); sanitize(out) } else out.bytes = f.bytes
}

// android: attrs newer than API 29 inside <declare-styleable> became local attrs "android_X" (above), so the
// R.styleable.Foo_android_X fields that library code reads still exist; declare those attrs once here.
def fakeAttrs = ((libs*.res + [appRes]).collectMany { xmlFiles(it) }.findAll { it.parentFile.name.startsWith('values') }
    .collectMany { f -> f.getText('UTF-8').findAll(/<attr name="android_(\w+)"\s*\/>/) { all, n -> n } } as Set).findAll { !(it in fwAttrs) }
def compatRes = new File(target, 'compat-res/values'); compatRes.mkdirs()
new File(compatRes, 'attrs.xml').setText('<resources>\n' + fakeAttrs.collect {
    "  <attr name=\"android_${it}\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>\n" }.join('') + '</resources>\n', 'UTF-8')

def gen = new File(target, 'generated-sources/r')
gen.deleteDir(); gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', "${project.basedir}/src/main/AndroidManifest.xml",
           '-I', FW,
           '-J', gen.path, '-F', new File(target, 'resources.ap_').path,
           '-S', appRes.path]
libs.findAll { it.res.isDirectory() }.each { cmd += ['-S', it.res.path] }
cmd += ['-S', compatRes.parentFile.path]
def assets = new File(project.basedir, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]   // Robolectric reads assets from the resources apk
def p = cmd.collect { it.toString() }.execute()
def out = new StringBuilder(); p.consumeProcessOutput(out, out)
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + out)
def rJava = new File(gen, appPkg.replace('.', '/') + '/R.java')
def xmlIds = (rJava.text =~ /(?s)public static final class xml \{(.*?)\n    \}/)
if (navNames && xmlIds) {
    def fields = xmlIds[0][1].readLines().findAll { l -> navNames.any { l.contains(" ${it}=") } }
    rJava.text = rJava.text.replaceFirst(/public static final class xml \{/,
        java.util.regex.Matcher.quoteReplacement("public static final class navigation {\n${fields.join('\n')}\n    }\n    public static final class xml {"))
}
// Library R classes: aapt's --extra-packages would write each as a full copy of the app's R (~2.6 MB each,
// 13 s of javac for 27 of them). Same ids, so each AAR package gets an empty subclass of the app's R classes
// instead: static fields resolve through the superclass (javac, kotlinc and the JVM alike).
rJava.text = rJava.text.replaceAll(/public static final class (\w+) \{/, 'public static class $1 {')
def rClasses = (rJava.text =~ /public static class (\w+) \{/).collect { it[1] }
def extra = ((libs*.pkg as Set) + codeRPkgs) - appPkg
extra.each { pkg -> def rf = new File(gen, pkg.replace('.', '/') + '/R.java'); rf.parentFile.mkdirs(); rf.text = "package ${pkg};\npublic final class R {\n" +
    rClasses.collect { "    public static final class ${it} extends ${appPkg}.R.${it} {}" }.join('\n') + "\n}\n" }
project.addCompileSourceRoot(gen.path)
log.info("aapt: R for ${appPkg} + ${extra.size()} library packages, ${libs.size()} AARs on the class path")
