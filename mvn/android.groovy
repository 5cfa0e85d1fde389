// Runs inside Maven (gmavenplus execute, phase initialize) after Maven resolved the plain jar deps.
// 1. Resolves the androidx (AAR) dependency graph the way Gradle would: the file is chosen from the POM
//    packaging (aar or jar), the highest version of each group:artifact wins, and [x] ranges are read as x.
// 2. Unpacks each AAR under target/aar/ and adds its classes.jar (and libs/*.jar) to the project's
//    artifacts, so kotlin-maven-plugin, maven-compiler-plugin and surefire see them on their class paths.
// 3. Runs aapt over the app's res and every AAR's res, writing target/resources.ap_ and R.java for the
//    library packages (never for the app package nor for packages listed in android.keepR), and
//    writes com/android/tools/test_config.properties for Robolectric.
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest
import java.util.zip.ZipFile

def props = project.properties
def repoSystem = session.container.lookup(org.eclipse.aether.RepositorySystem)
def repoSession = session.repositorySession
def remotes = project.remoteProjectRepositories
def target = new File(project.build.directory)
def list = { String key -> (props[key] ?: '').split(/[\s,]+/).findAll { it } }

// A module and its KMP variant (ui / ui-android, collection / collection-jvm) share one version, as in Gradle.
def base = { String ga -> ga.replaceFirst(/-(android|jvm)$/, '') }
// Maven applies each mojo's scope filter to the project's *resolved* artifacts, so that is the set to extend.
def resolved = new LinkedHashSet(project.@resolvedArtifacts)
def have = [:]   // group:artifact already resolved by Maven as jars -> version (those win and are not added again)
def mavenAars = [compile: [], test: []]  // AARs that Maven resolved itself (e.g. Robolectric's androidx.test:monitor)
resolved.findAll { it.type == 'aar' }.each {
    mavenAars[it.scope in ['test'] ? 'test' : 'compile'] << "${it.groupId}:${it.artifactId}:${it.version}".toString()
    resolved.remove(it)
}
resolved.each { have["${it.groupId}:${it.artifactId}".toString()] = it.version }
def force = [:]  // pins: base(group:artifact) -> version. Later sources win: BOMs < android.force < Maven's own
list('android.boms').each { bom ->
    def (g, a, v) = bom.split(':')
    repoSystem.readArtifactDescriptor(repoSession, new ArtifactDescriptorRequest(new AetherArtifact("$g:$a:pom:$v"), remotes, null))
        .managedDependencies.each { force[base("${it.artifact.groupId}:${it.artifact.artifactId}".toString())] = it.artifact.version }
}
(list('android.force') + mavenAars.values().flatten()).each { def p = it.split(':'); force[base("${p[0]}:${p[1]}".toString())] = p[2] }
have.each { ga, v -> force[base(ga)] = v }
def skip = list('android.exclude') as Set  // group:artifact never taken (e.g. kotlin-stdlib-common)

def newer = { String a, String b -> b == null || new ComparableVersion(a) > new ComparableVersion(b) }
def exact = { String v, String ga ->
    def m = v =~ /^\[([^,\]]+)\]$/
    if (m) return m[0][1]
    if (!(v.startsWith('[') || v.startsWith('('))) return v
    def r = repoSystem.resolveVersionRange(repoSession, new VersionRangeRequest(new AetherArtifact(ga + ':pom:' + v), remotes, null))
    return r.highestVersion?.toString()
}
def pomOf = { String ga, String v ->
    try { return repoSystem.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact("$ga:pom:$v"), remotes, null)).artifact.file }
    catch (e) { return null }
}

// ---- 1. Gradle-like resolution: highest version wins; missing versions are skipped with a warning
def chosen = [:], picked = [:], scopeOf = [:], missing = [:], constraints = [:]
def walk = { List roots, String scope ->
    def queue = new ArrayDeque(roots.collect { def p = it.split(':'); def ga = "${p[0]}:${p[1]}".toString(); [ga, p.size() > 2 ? p[2] : force[base(ga)]] })
    while (true) {
        while (queue) {
            def (ga, v) = queue.poll()
            if (skip.contains(ga)) continue
            def b = base(ga)
            v = force[b] ?: [v, picked[b]].findAll().max { new ComparableVersion(it) }
            if (!scopeOf[ga]) scopeOf[ga] = scope
            if (!newer(v, chosen[ga])) continue
            if (pomOf(ga, v) == null) { missing.computeIfAbsent(ga) { [] as Set } << v; continue }
            chosen[ga] = v
            if (newer(v, picked[b])) picked[b] = v
            def d = repoSystem.readArtifactDescriptor(repoSession, new ArtifactDescriptorRequest(new AetherArtifact("$ga:pom:$v"), remotes, null))
            d.dependencies.each { dep ->
                if (dep.optional || !(dep.scope in ['compile', 'runtime', ''])) return
                def dga = "${dep.artifact.groupId}:${dep.artifact.artifactId}".toString()
                def dv = exact(dep.artifact.version, dga)
                if (dv) queue << [dga, dv]
            }
            d.managedDependencies.each { dep ->  // Gradle constraints: raise the version if the module is in the graph
                def dga = "${dep.artifact.groupId}:${dep.artifact.artifactId}".toString()
                def dv = exact(dep.artifact.version, dga)
                if (dv && newer(dv, constraints[dga])) constraints[dga] = dv
            }
        }
        def retry = { ga, v -> if (newer(v, chosen[ga]) && !force[base(ga)] && !missing[ga]?.contains(v)) queue << [ga, v] }
        constraints.each { ga, v -> chosen.keySet().findAll { base(it) == base(ga) }.each { retry(it, v) } }
        chosen.keySet().each { retry(it, picked[base(it)]) }
        if (!queue) break
    }
}
walk(list('android.deps') + mavenAars.compile, 'compile')
walk(list('android.testDeps') + mavenAars.test, 'test')
missing.each { ga, vs -> if (!chosen[ga]) log.warn("android deps: no POM for $ga $vs on the configured repositories") }

// ---- 2. fetch the real file (by POM packaging), unpack AARs, add jars to the project's artifacts
def aarRoot = new File(target, 'aar'); aarRoot.mkdirs()
def jarHandler = session.container.lookup(org.apache.maven.artifact.handler.ArtifactHandler, 'jar')
def addJar = { String ga, String v, String scope, File f, String classifier ->
    def (g, a) = ga.split(':')
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', classifier, jarHandler)
    art.file = f
    resolved.add(art)
}
def hasClasses = { File jar -> def z = new ZipFile(jar); try { z.entries().any { it.name.endsWith('.class') } } finally { z.close() } }
def aars = []   // [ga, dir] in resolution order
chosen.each { ga, v ->
    if (have.containsKey(ga)) return
    def pom = new groovy.xml.XmlSlurper().parse(pomOf(ga, v))
    def ext = pom.packaging.text() == 'aar' ? 'aar' : (pom.packaging.text() == 'pom' ? null : 'jar')
    if (!ext) return
    def file
    try { file = repoSystem.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact("$ga:$ext:$v"), remotes, null)).artifact.file }
    catch (e) { log.warn("android deps: no $ext for $ga:$v"); return }
    def scope = scopeOf[ga]
    if (ext == 'jar') { if (hasClasses(file)) addJar(ga, v, scope, file, null); return }  // KMP metadata jars have no classes
    def dir = new File(aarRoot, "${ga.replace(':', '_')}_$v")
    if (!new File(dir, '.done').exists()) {
        def z = new ZipFile(file)
        try {
            z.entries().findAll { !it.directory }.each { e ->
                def out = new File(dir, e.name); out.parentFile.mkdirs()
                out.withOutputStream { o -> o << z.getInputStream(e) }
            }
        } finally { z.close() }
        // aapt (v1) does not read some aapt2-era syntax: rewrite it in the unpacked copy
        if (new File(dir, 'res').directory) new File(dir, 'res').eachFileRecurse { f ->
            if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
            def t = f.text
            def t2 = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            // framework attrs newer than framework-res.apk (API 29), e.g. android:lStar (API 31)
            list('android.newerFrameworkAttrs').each { a -> t2 = t2.replaceAll(/\s*<attr name="android:$a"\s*\/>/, '') }
            if (t2 != t) f.text = t2
        }
        new File(dir, '.done').text = ''
    }
    def cj = new File(dir, 'classes.jar')
    if (cj.exists() && hasClasses(cj)) addJar(ga, v, scope, cj, null)
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { addJar(ga, v, scope, it, it.name - '.jar') }
    aars << [ga, dir]
}
project.setResolvedArtifacts(resolved)
log.info("android deps: ${chosen.size()} modules, ${aars.size()} AARs, ${resolved.size()} artifacts in all")
new File(target, 'android-deps.txt').text = chosen.collect { ga, v -> "$ga:$v ${scopeOf[ga]}" }.sort().join('\n') + '\n'
project.properties['android.aarDirs'] = aars.collect { it[1].path }.join(File.pathSeparator)

// ---- 3. resources: aapt over the app's res + every AAR's res -> resources.ap_ and the library R classes
def aapt = props['android.aapt'] ?: 'aapt'
def frameworkRes = props['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk'
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def appPkg = new groovy.xml.XmlSlurper().parse(manifest).@package.text()
def genR = new File(target, 'generated-sources/aapt')
def apk = new File(target, 'resources.ap_')
def resDirs = [new File(project.basedir, 'src/main/res')] +
    aars.collect { new File(it[1], 'res') }.findAll { it.directory && it.list().length > 0 }
def keepR = (list('android.keepR') + appPkg) as Set   // packages whose R.java is committed
def rPackages = aars.findAll { new File(it[1], 'R.txt').with { exists() && length() > 0 } }
    .collect { new groovy.xml.XmlSlurper().parse(new File(it[1], 'AndroidManifest.xml')).@package.text() }
    .findAll { !keepR.contains(it) }.unique()
// aapt (v1) insists that type id 0x01 is attr or empty. With attr pinned elsewhere (the committed R has attr at
// 0x7f02....), every other type must be pinned too, or aapt puts it at 0x01 ("First type is not attr!"). So each
// type that public.xml leaves open gets one entry pinned to a free type id, in a generated public.xml.
def slurp = { File f -> new groovy.xml.XmlSlurper().parse(f) }
def pinned = [:]   // type -> type id, from the app's public.xml
def appPublic = new File(project.basedir, 'src/main/res/values/public.xml')
if (appPublic.exists()) slurp(appPublic).children().each { pinned[it.@type.text()] = (Long.decode(it.@id.text()) >> 16) & 0xff }
def present = [:]  // type -> one resource name of that type
def valueType = ['string-array': 'array', 'integer-array': 'array', 'declare-styleable': null, 'eat-comment': null, 'public': null, 'skip': null]
resDirs.each { d -> d.eachDir { sub ->
    def type = sub.name.split('-')[0]
    if (type != 'values') sub.eachFile { present.putIfAbsent(type, it.name.replaceFirst(/\..*$/, '')) }
    else sub.eachFileMatch(~/.*\.xml/) { f -> slurp(f).children().each { n ->
        def t = n.name() == 'item' ? n.@type.text() : (valueType.containsKey(n.name()) ? valueType[n.name()] : n.name())
        if (t) present.putIfAbsent(t, n.@name.text())
    } }
} }
def pinDir = new File(target, 'generated-res/type-pins')
def freeIds = ((2..0xff) - pinned.values()).iterator()
def pins = present.findAll { t, n -> t != 'attr' && !pinned.containsKey(t) }
    .collect { t, n -> "    <public type=\"$t\" name=\"$n\" id=\"0x7f${String.format('%02x', freeIds.next())}0000\"/>" }
new File(pinDir, 'values').mkdirs()
new File(pinDir, 'values/public.xml').text = "<resources>\n${pins.join('\n')}\n</resources>\n"
resDirs.add(1, pinDir)
def stamp = new File(target, 'aapt.stamp')
def inputs = ([manifest] + resDirs.collectMany { d -> d.directory ? [d] + d.listFiles().toList() : [] }).collect { it.lastModified() }.max()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--non-constant-id',
           '-M', manifest.path, '-I', frameworkRes, '-F', apk.path, '-J', genR.path,
           '--extra-packages', rPackages.join(':')] + resDirs.collectMany { ['-S', it.path] }
if (!stamp.exists() || stamp.text != cmd.join(' ') || stamp.lastModified() < inputs || !apk.exists()) {
    genR.deleteDir(); genR.mkdirs()
    def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def out = p.inputStream.text
    if (p.waitFor() != 0) throw new org.apache.maven.plugin.MojoExecutionException("aapt failed:\n" + cmd.join(' ') + "\n" + out)
    keepR.each { new File(genR, it.replace('.', '/') + '/R.java').delete() }
    stamp.text = cmd.join(' ')
}
project.addCompileSourceRoot(genR.path)

// ---- 4. Robolectric's view of the app: merged manifest, resource apk, package
def cfgDir = new File(target, 'generated-test-resources/android')
new File(cfgDir, 'com/android/tools').mkdirs()
def cfg = new Properties()
cfg.setProperty('android_merged_manifest', manifest.absolutePath)
cfg.setProperty('android_resource_apk', apk.absolutePath)
cfg.setProperty('android_custom_package', appPkg)
new File(cfgDir, 'com/android/tools/test_config.properties').withWriter { cfg.store(it, null) }
project.addTestResource(new org.apache.maven.model.Resource(directory: cfgDir.path))

// ---- 5. first-commit files that can't compile yet (property build.exclude): compile a copy of src/main/java without them
def excluded = list('build.exclude') as Set
if (excluded) {
    def srcRoot = new File(project.basedir, 'src/main/java')
    def copy = new File(target, 'filtered-src')
    copy.deleteDir()
    srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = srcRoot.toPath().relativize(f.toPath()).toString()
        if (excluded.contains(rel)) return
        def out = new File(copy, rel); out.parentFile.mkdirs(); out.bytes = f.bytes
    }
    project.compileSourceRoots.remove(srcRoot.path)
    project.addCompileSourceRoot(copy.path)
}
